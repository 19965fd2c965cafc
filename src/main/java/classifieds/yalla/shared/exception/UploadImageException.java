/*
 * Checked exception that carries only a message, with no underlying cause.
 */
package classifieds.yalla.shared.exception;

public class UploadImageException extends Exception {

    public UploadImageException(String detailMessage) {
        super(detailMessage);
    }

}

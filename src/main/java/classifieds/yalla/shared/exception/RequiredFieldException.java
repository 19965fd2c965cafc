/*
 * Checked exception that carries only a message, with no underlying cause.
 */
package classifieds.yalla.shared.exception;

public class RequiredFieldException extends Exception {

    public RequiredFieldException(String detailMessage) {
        super(detailMessage);
    }

}

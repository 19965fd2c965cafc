/*
 * Builds the form body for a password change: the constructor stores the new password and then its
 * confirmation as two named PostField entries, and the getter returns that same list.
 */
package classifieds.yalla.model.users.changepass;

import classifieds.yalla.model.BaseModel;
import classifieds.yalla.model.PostField;

import java.util.LinkedList;
import java.util.List;

public class ChangePassBody extends BaseModel {

    private List<PostField> changePassFieldList = new LinkedList<>();

    public ChangePassBody(String newPassword, String passConfirm) {
        changePassFieldList.add(new PostField("newPassword", newPassword));
        changePassFieldList.add(new PostField("passwordConfirm", passConfirm));
    }

    public List<PostField> getChangePassFieldList() {
        return changePassFieldList;
    }
}

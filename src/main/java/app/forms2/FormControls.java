package app.forms2;

/**
 * What the buttons of a form can ask of the screen that shows it.
 */
public final class FormControls {
    private FormControls() {
    }

    public interface FormCallbacks {
        /** The negative button: leave the form. */
        void closeActivity();

        /** The positive button: check the required rows and send the answers. */
        void submitForm();
    }
}

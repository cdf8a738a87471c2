package app.forms2;

import android.text.InputType;

import ca.pridedor.android.library.models.FormNode;
import ca.pridedor.android.library.models.NodeInput;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a form shown by app.dashboard.FormAdapter. viewType picks the row layout: 0 date,
 * 1 header, 2 multi-line input, 3 segmented control, 4 single-line input, 6 single select,
 * 7 multi select, 8 time, 9 date-time, 10 toggle, 11 buttons, 12 signature, 13 divider,
 * 14 disclaimer. Each asX() is a plain cast, so calling the wrong one throws ClassCastException.
 *
 * The rows of a form are built from its FormNode list with fromFormNodes, or section by section
 * with fromFormNode and input by input with fromNodeInput.
 */
public class FormItem {
    public static final int TYPE_DATE = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_MULTI_LINE = 2;
    public static final int TYPE_SEGMENTED_CONTROL = 3;
    public static final int TYPE_SINGLE_LINE = 4;
    public static final int TYPE_SINGLE_SELECT = 6;
    public static final int TYPE_MULTI_SELECT = 7;
    public static final int TYPE_TIME = 8;
    public static final int TYPE_DATE_TIME = 9;
    public static final int TYPE_TOGGLE = 10;
    public static final int TYPE_BUTTONS = 11;
    public static final int TYPE_SIGNATURE = 12;
    public static final int TYPE_DIVIDER = 13;
    public static final int TYPE_DISCLAIMER = 14;

    /**
     * The id of the NodeInput this row answers. FormSubmitListener matches answers to inputs by
     * it; rows that answer nothing keep "".
     */
    public String id = "";
    public final int viewType;
    public String label = "";
    public String description = "";
    /**
     * Shown by pickers and selects while nothing is chosen; an empty one falls back to the
     * "tap to select" text.
     */
    public String placeholder = "";
    /**
     * The input is required: the row shows the required mark, and the form is sent only once
     * the row is valid.
     */
    public boolean showRequired;
    /**
     * Whether the row holds an answer. The text watchers, the choice dialogs and the segmented
     * control set it; pickers and the signature dialog set it through setEdited.
     */
    public boolean valid;

    public FormItem(int viewType) {
        this.viewType = viewType;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Called after a picker or the signature dialog stored a value in the row.
     */
    public void setEdited(boolean edited) {
        valid = edited;
    }

    public InputItem asInput() {
        return (InputItem) this;
    }

    public MultiLineInputItem asMultiLine() {
        return (MultiLineInputItem) this;
    }

    public DateItem asDate() {
        return (DateItem) this;
    }

    public TimeItem asTime() {
        return (TimeItem) this;
    }

    public DateTimeItem asDateTime() {
        return (DateTimeItem) this;
    }

    public SingleSelectItem asSingleSelect() {
        return (SingleSelectItem) this;
    }

    public MultiSelectItem asMultiSelect() {
        return (MultiSelectItem) this;
    }

    public SegmentedControlItem asSegmentedControl() {
        return (SegmentedControlItem) this;
    }

    public ToggleItem asToggle() {
        return (ToggleItem) this;
    }

    public ButtonItem asButton() {
        return (ButtonItem) this;
    }

    public SignatureItem asSignature() {
        return (SignatureItem) this;
    }

    /**
     * The row for one input, or null for an input type the app does not know (UNKNOWN).
     * INPUT and NUMBER give a single-line input (NUMBER with the number keyboard), TEXTAREA a
     * multi-line input, TOGGLE a two-segment control over the input's values, and NONINPUTTEXT a
     * header that shows the label and description. A TOGGLE that is not required starts on its
     * first segment, so it always has a value to send; a required one starts with none chosen.
     */
    public static FormItem fromNodeInput(NodeInput input) {
        FormItem item;
        switch (input.getType()) {
            case NONINPUTTEXT:
                HeaderItem header = new HeaderItem();
                header.id = input.getId();
                header.title = input.getLabel();
                header.description = input.getDescription();
                return header;
            case INPUT:
            case NUMBER:
                InputItem inputItem = new InputItem(input.getType() == NodeInput.NodeInputType.NUMBER
                        ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
                inputItem.hint = input.getPlaceholder();
                item = inputItem;
                break;
            case TEXTAREA:
                MultiLineInputItem multiLine = new MultiLineInputItem();
                multiLine.hint = input.getPlaceholder();
                item = multiLine;
                break;
            case SINGLESELECT:
                item = new SingleSelectItem(input.getValues());
                break;
            case MULTISELECT:
                item = new MultiSelectItem(input.getValues());
                break;
            case TIME:
                item = new TimeItem();
                break;
            case DATE:
                item = new DateItem();
                break;
            case DATETIME:
                item = new DateTimeItem();
                break;
            case TOGGLE:
                item = new SegmentedControlItem(input.getValues(), input.isRequired() ? -1 : 0);
                break;
            case SIGNATURE:
                item = new SignatureItem();
                break;
            default:
                return null;
        }
        item.id = input.getId();
        item.label = input.getLabel();
        item.description = input.getDescription();
        item.placeholder = input.getPlaceholder();
        item.showRequired = input.isRequired();
        return item;
    }

    /**
     * The rows of one form section: a header with the section's header and description (left out
     * when both are empty), a row per input (unknown inputs left out), then the footer as a
     * header description (left out when empty).
     */
    public static ArrayList<FormItem> fromFormNode(FormNode node) {
        ArrayList<FormItem> items = new ArrayList<>();
        if (!node.getHeader().isEmpty() || !node.getDescription().isEmpty()) {
            HeaderItem header = new HeaderItem();
            header.title = node.getHeader();
            header.description = node.getDescription();
            items.add(header);
        }
        for (NodeInput input : node.getNodeInputs()) {
            FormItem item = fromNodeInput(input);
            if (item != null) {
                items.add(item);
            }
        }
        if (!node.getFooter().isEmpty()) {
            HeaderItem footer = new HeaderItem();
            footer.description = node.getFooter();
            items.add(footer);
        }
        return items;
    }

    /**
     * All rows of a form: each section's rows with a divider between sections, then the
     * disclaimer and the button row. The positive button calls callbacks.submitForm() and the
     * negative one callbacks.closeActivity().
     */
    public static ArrayList<FormItem> fromFormNodes(List<FormNode> nodes, FormControls.FormCallbacks callbacks) {
        ArrayList<FormItem> items = new ArrayList<>();
        for (FormNode node : nodes) {
            if (!items.isEmpty()) {
                items.add(new FormItem(TYPE_DIVIDER));
            }
            items.addAll(fromFormNode(node));
        }
        items.add(new FormItem(TYPE_DISCLAIMER));
        ButtonItem buttons = new ButtonItem();
        buttons.callbacks = callbacks;
        items.add(buttons);
        return items;
    }
}

/*
 * Implements the form screen's callbacks. closeActivity finishes the host. submitForm first
 * validates every item in the fragment's FormAdapter. If any required item is invalid, it shows a
 * missing-fields dialog and turns on per-item error display. Otherwise it builds one JSON object
 * from the feed's metadata and form structure, fills in each input's answer from the matching
 * adapter item, and hands the object to FormsViewerFragment.submit.
 */
package app.dashboard2;

import android.app.Activity;

import app.dashboard.FormAdapter;
import app.zallato.MessageDialog;
import app.forms2.DateItem;
import app.forms2.FormControls;
import app.forms2.FormItem;
import app.forms2.MultiSelectItem;
import app.forms2.SegmentedControlItem;
import app.forms2.SingleSelectItem;
import app.forms2.TimeItem;
import ca.pridedor.android.library.models.Feed;
import ca.pridedor.android.library.models.FormDateTime;
import ca.pridedor.android.library.models.FormNode;
import ca.pridedor.android.library.models.NodeInput;
import ca.pridedor.android.mgbhlmfn.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class FormSubmitListener implements FormControls.FormCallbacks {
    public final FormsViewerFragment host;

    public FormSubmitListener(FormsViewerFragment host) {
        this.host = host;
    }

    @Override
    public final void closeActivity() {
        // If the fragment is detached, getActivity is null and nothing happens.
        Activity activity = this.host.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final void submitForm() {
        FormItem formItem;
        FormsViewerFragment formsViewerFragment = this.host;
        FormAdapter formAdapter = formsViewerFragment.adapter;
        if (formAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // z ends up true only when no item is both marked showRequired and failing isValid. The
        // loop stops at the first such item.
        boolean z = true;
        Iterator<FormItem> iterator = formAdapter.items.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                formItem = null;
                break;
            }
            FormItem element = iterator.next();
            // Items without showRequired are never validated here, even if their contents are
            // invalid.
            if (element.showRequired && !element.isValid()) {
                formItem = element;
                break;
            }
        }
        if (formItem != null) {
            z = false;
        }
        if (z) {
            JsonObject jsonObject = new JsonObject();
            JsonArray jsonArray = new JsonArray();
            JsonArray jsonArray2 = new JsonArray();
            FormAdapter formAdapter2 = formsViewerFragment.adapter;
            if (formAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            Iterable<FormItem> items = formAdapter2.items;
            Feed feed = formsViewerFragment.feed;
            if (feed == null) {
                Intrinsics.throwUninitializedPropertyAccessException("feed");
                throw null;
            }
            // Top-level keys are emails, headline, tagline and coverImage, all taken from the
            // feed, and then formNodes. Each feed read repeats the lateinit check.
            for (String email : feed.getFeedItem().getEmails()) {
                jsonArray.add(email);
            }
            jsonObject.add("emails", jsonArray);
            Feed feed2 = formsViewerFragment.feed;
            if (feed2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("feed");
                throw null;
            }
            jsonObject.addProperty("headline", feed2.getHeadline());
            Feed feed3 = formsViewerFragment.feed;
            if (feed3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("feed");
                throw null;
            }
            jsonObject.addProperty("tagline", feed3.getTagline());
            Feed feed4 = formsViewerFragment.feed;
            if (feed4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("feed");
                throw null;
            }
            jsonObject.addProperty("coverImage", feed4.getCoverImage());
            Feed feed5 = formsViewerFragment.feed;
            if (feed5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("feed");
                throw null;
            }
            // formNodes keeps the feed's node order, and each node's nodeInputs keeps that node's
            // input order.
            for (FormNode next : feed5.getFeedItem().getFormNodes()) {
                JsonObject jsonObject2 = new JsonObject();
                String id = next.getId();
                String header = next.getHeader();
                // Empty header, description and footer strings are written as JSON null rather
                // than "".
                String str2 = header.length() == 0 ? null : header;
                String description = next.getDescription();
                String str3 = description.length() == 0 ? null : description;
                String footer = next.getFooter();
                String str4 = footer.length() == 0 ? null : footer;
                jsonObject2.addProperty("id", id);
                jsonObject2.addProperty("header", str2);
                jsonObject2.addProperty("description", str3);
                jsonObject2.addProperty("footer", str4);
                JsonArray jsonArray3 = new JsonArray();
                for (NodeInput nodeInput : next.getNodeInputs()) {
                    JsonObject jsonObject3 = new JsonObject();
                    String id2 = nodeInput.getId();
                    String label = nodeInput.getLabel();
                    String typeAsString = nodeInput.getTypeAsString();
                    String placeholder = nodeInput.getPlaceholder();
                    String description2 = nodeInput.getDescription();
                    ArrayList<String> values = nodeInput.getValues();
                    boolean isRequired = nodeInput.isRequired();
                    // Find the form item that belongs to this input
                    FormItem formItem2 = null;
                    for (FormItem candidate : items) {
                        if (Intrinsics.areEqual(candidate.id, nodeInput.getId())) {
                            formItem2 = candidate;
                            break;
                        }
                    }
                    // An input with no adapter item of the same id is left out of nodeInputs
                    // entirely, metadata included.
                    if (formItem2 != null) {
                        jsonObject3.addProperty("id", id2);
                        jsonObject3.addProperty("label", label);
                        jsonObject3.addProperty("type", typeAsString);
                        jsonObject3.addProperty("placeholder", placeholder);
                        jsonObject3.addProperty("description", description2);
                        JsonArray jsonArray4;
                        // An empty values list is written as JSON null, not [].
                        if (values.isEmpty()) {
                            jsonArray4 = null;
                        } else {
                            jsonArray4 = new JsonArray();
                            for (String str6 : values) {
                                jsonArray4.add(str6);
                            }
                        }
                        jsonObject3.add("values", jsonArray4);
                        jsonObject3.addProperty("isRequired", Boolean.valueOf(isRequired));
                        NodeInput.NodeInputType type = nodeInput.getType();
                        // The case numbers are the type's position plus one, NONINPUTTEXT being
                        // 1. A type that lands on case 1 or the default branch keeps its metadata
                        // but gets no result key. Blank answers become JSON null in every case.
                        switch (type.ordinal() + 1) {
                            // Cases 2 and 4 both read the item as a single-line input.
                            case 2:
                                String text = formItem2.asInput().value;
                                if (text.length() == 0) {
                                    text = null;
                                }
                                jsonObject3.addProperty("result", text);
                                break;
                            case 3:
                                String text2 = formItem2.asMultiLine().value;
                                if (text2.length() == 0) {
                                    text2 = null;
                                }
                                jsonObject3.addProperty("result", text2);
                                break;
                            case 4:
                                String text3 = formItem2.asInput().value;
                                if (text3.length() == 0) {
                                    text3 = null;
                                }
                                jsonObject3.addProperty("result", text3);
                                break;
                            case 5:
                                SingleSelectItem asSingleSelect = formItem2.asSingleSelect();
                                // A selectedIndex of -1 means nothing was chosen and gives null.
                                // Otherwise the result is the option text, e.g. index 1 of
                                // ["Yes","No"] gives "No".
                                jsonObject3.addProperty("result", asSingleSelect.selectedIndex == -1 ? null : asSingleSelect.options.get(asSingleSelect.selectedIndex));
                                break;
                            case 6:
                                MultiSelectItem asMultiSelect = formItem2.asMultiSelect();
                                ArrayList<Integer> selectedIndices = asMultiSelect.selected;
                                String joined;
                                // Option texts are joined with ", " in the order the indices are
                                // stored. For example, selected [2,0] over ["a","b","c"] gives "c,
                                // a"; the separator is skipped after the last index.
                                if (selectedIndices.isEmpty()) {
                                    joined = null;
                                } else {
                                    StringBuilder sb = new StringBuilder();
                                    int size = selectedIndices.size();
                                    int i = 0;
                                    for (Object obj : selectedIndices) {
                                        int i2 = i + 1;
                                        int intValue = ((Number) obj).intValue();
                                        sb.append(asMultiSelect.options.get(intValue));
                                        if (i < size - 1) {
                                            sb.append(", ");
                                        }
                                        i = i2;
                                    }
                                    joined = sb.toString();
                                }
                                jsonObject3.addProperty("result", joined);
                                break;
                            case 7:
                                TimeItem asTime = formItem2.asTime();
                                // An empty time gives null; otherwise the result is its
                                // human-readable string.
                                jsonObject3.addProperty("result", asTime.value.isEmpty() ? null : asTime.value.toHumanReadableString());
                                break;
                            case 8:
                                DateItem asDate = formItem2.asDate();
                                // A date uses toString, while the time and date-time cases use
                                // toHumanReadableString.
                                jsonObject3.addProperty("result", asDate.value.isEmpty() ? null : asDate.value.toString());
                                break;
                            case 9:
                                FormDateTime dateTime = formItem2.asDateTime().value;
                                jsonObject3.addProperty("result", dateTime.isEmpty() ? null : dateTime.toHumanReadableString());
                                break;
                            case 10:
                                SegmentedControlItem asSegmentedControl = formItem2.asSegmentedControl();
                                // There is no -1 or empty check here: the result is always
                                // options[selectedIndex], and the not-null check throws if that
                                // entry is null.
                                String str7 = asSegmentedControl.options.get(asSegmentedControl.selectedIndex);
                                Intrinsics.checkNotNullExpressionValue(str7, "with (form.asSegmentedCo\u2026                        }");
                                jsonObject3.addProperty("result", str7);
                                break;
                            case 11:
                                String text4 = formItem2.asSignature().value;
                                if (text4.length() == 0) {
                                    text4 = null;
                                }
                                jsonObject3.addProperty("result", text4);
                                break;
                            default:
                                break;
                        }
                        jsonArray3.add(jsonObject3);
                    }
                }
                jsonObject2.add("nodeInputs", jsonArray3);
                jsonArray2.add(jsonObject2);
            }
            jsonObject.add("formNodes", jsonArray2);
            // Submission happens only on this path. The invalid path below returns without
            // submitting.
            formsViewerFragment.submit(jsonObject);
            return;
        }
        // With no activity attached, neither the dialog nor the error highlighting happens.
        FragmentActivity activity = formsViewerFragment.getActivity();
        if (activity != null) {
            MessageDialog messageDialog = new MessageDialog();
            messageDialog.setTitleRes(R.string.alert_message_form_missing_fields);
            messageDialog.setCancelable(true);
            messageDialog.cancelOnTouchOutside = false;
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "it.supportFragmentManager");
            messageDialog.show(supportFragmentManager, null);
            FormAdapter formAdapter3 = formsViewerFragment.adapter;
            if (formAdapter3 != null) {
                // Setting showErrors and refreshing every row lets the adapter mark the invalid
                // items after the dialog appears.
                formAdapter3.showErrors = true;
                formAdapter3.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
    }
}

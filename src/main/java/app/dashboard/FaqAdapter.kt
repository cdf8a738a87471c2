/*
 * Shows a fixed FAQ as an expandable list built from two string arrays. Question i is group i, and
 * answer i is its only child. Each row view reuses convertView when one is passed in and is
 * inflated otherwise. Nothing can be selected, and ids are not stable.
 */
package app.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import ca.pridedor.android.library.databinding.ItemFaqBinding
import ca.pridedor.android.library.databinding.ItemFaqGroupBinding
import ca.pridedor.android.mgbhlmfn.R

class FaqAdapter(private val context: Context) : BaseExpandableListAdapter() {
    /**
     * The group count comes from this array alone. Answers are read at the same index, so that
     * array needs at least as many entries, or getChild goes out of bounds.
     */
    private val questions: Array<String> = context.resources.getStringArray(R.array.faq_questions)
    private val answers: Array<String> = context.resources.getStringArray(R.array.faq_answers)

    override fun getGroup(groupPosition: Int): String = questions[groupPosition]

    /**
     * childPosition is ignored because each group has exactly one child. Group 2's only child is
     * answers[2].
     */
    override fun getChild(groupPosition: Int, childPosition: Int): String = answers[groupPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val group = getGroup(groupPosition)
        // A recycled row is rebound instead of inflated again. A new row is inflated without a
        // parent and left unattached, so the list can add it itself.
        val binding = convertView?.let { ItemFaqGroupBinding.bind(it) }
            ?: ItemFaqGroupBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, null, false)

        binding.faqGroupText.text = group
        // The arrow's selected state follows whether the group is open, so it changes each time
        // the group expands or collapses.
        binding.faqArrow.isSelected = isExpanded
        return binding.root
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val child = getChild(groupPosition, childPosition)
        val binding = convertView?.let { ItemFaqBinding.bind(it) }
            ?: ItemFaqBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, null, false)

        binding.faqText.text = child
        return binding.root
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false

    override fun getGroupCount(): Int = questions.size

    /**
     * This is always one child per question, which matches the single answer that getChild
     * returns.
     */
    override fun getChildrenCount(groupPosition: Int): Int = 1
}

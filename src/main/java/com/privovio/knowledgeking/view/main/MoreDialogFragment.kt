/*
 * Shows a title-less popup with a transparent background, anchored near a given window point, that
 * lists menu choices and reports the one picked. onCreateDialog builds and positions the window.
 * onCreateView inflates the binding, and onViewCreated fills its RecyclerView from moreTypeList
 * through MoreAdapter. Picking an item invokes onClickEvent and then dismisses the dialog, and a
 * touch outside the dialog also dismisses it.
 */
package com.privovio.knowledgeking.view.main

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.ItemMoreBinding
import com.privovio.knowledgeking.utils.dpToPx
import com.privovio.knowledgeking.view.main.adapter.MoreAdapter
import com.privovio.knowledgeking.view.main.data.MoreType

class MoreDialogFragment(
    private val xPosition: Int = 0,
    private val yPosition: Int = 0,
    private val moreTypeList: List<MoreType> = emptyList(),
    private val onClickEvent: (moreType: MoreType) -> Unit = {}
) : DialogFragment() {

    private var _binding: ItemMoreBinding? = null
    // This is valid only after onCreateView has set _binding; reading it while _binding is null
    // throws.
    private val binding get() = _binding!!

    /**
     * The position, the items and the callback are not kept in the saved state, so a dialog the
     * fragment manager rebuilds (after rotation or process death) closes instead of showing
     * without them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ItemMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater: LayoutInflater = requireActivity().layoutInflater
        val dialogView = layoutInflater.inflate(R.layout.item_more, null)
        return Dialog(requireContext(), 0).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogView)
            setCancelable(false)
            setContentView(dialogView)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setDialogPosition(window)
        }
    }

    private fun setDialogPosition(window: Window?) {
        // The window is shifted 20 dp to the left of xPosition and is not moved vertically. For
        // example, if dpToPx(20) returns 60, an xPosition of 300 gives x = 240.
        val addXItem: Int = -dpToPx(20).toInt()
        val addYItem: Int = dpToPx(0).toInt()

        // With TOP or START gravity, attributes.x and y act as offsets from the top-start corner
        // of the window area, so callers pass coordinates measured from there.
        window?.setGravity(Gravity.TOP or Gravity.START)
        window?.attributes?.x = xPosition + addXItem
        window?.attributes?.y = yPosition + addYItem
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The caller receives each choice before the dialog closes, so the callback runs while the
        // fragment is still attached.
        val moreAdapter = MoreAdapter {
            onClickEvent.invoke(it)
            dismiss()
        }
        binding.recyclerViewMore.adapter = moreAdapter
        // Submitting an empty list, the default, shows an empty popup instead of failing.
        moreAdapter.submitList(moreTypeList)

    }

}

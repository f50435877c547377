/*
 * Shows the home page's create menu as an untitled, borderless popup at given window coordinates,
 * offering a custom question group or a template; each choice starts its screen and then closes
 * the menu. Position, dimming and clickability come from constructor arguments: onCreateDialog
 * applies the first two when the dialog is built, and onViewCreated wires the clicks through a
 * view binding that exists only from onCreateView to onDestroyView.
 */
package com.privovio.knowledgeking.view.main

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.FragmentCreateDialogBinding
import com.privovio.knowledgeking.view.create.CreateQuestionGroupActivity
import com.privovio.knowledgeking.view.create.data.CreateFrom
import com.privovio.knowledgeking.view.template.TemplateActivity

/**
 * 首頁 + 的選單：自訂出題或用模板出題，放在 + 按鈕的視窗座標 xPosition、yPosition 上
 *
 * @property isBackgroundGray 背景是否變暗
 * @property isCanClick 選項是否可以點
 */
class CreateDialogFragment(
    private val xPosition: Int = 0,
    private val yPosition: Int = 0,
    private val isBackgroundGray: Boolean = true,
    private val isCanClick: Boolean = true
) : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that span
     * throws.
     */
    private var _binding: FragmentCreateDialogBinding? = null
    private val binding get() = _binding!!

    /**
     * 重建時（旋轉、process 重啟）位置與選項狀態都沒有存下來，所以直接關掉
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCreateDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater: LayoutInflater = requireActivity().layoutInflater
        val dialogView = layoutInflater.inflate(R.layout.fragment_create_dialog, null)
        return Dialog(requireContext(), 0).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogView)
            setCanceledOnTouchOutside(true)
            // A transparent window background leaves only the layout's own drawing visible, with
            // no default dialog frame around it.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            if (!isBackgroundGray) window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // With TOP or START gravity, x and y become offsets from the top-left corner, so
            // xPosition 40 and yPosition 200 put the menu 40 px from the left and 200 px from the
            // top.
            window?.setGravity(Gravity.TOP or Gravity.START)
            window?.attributes?.x = xPosition
            window?.attributes?.y = yPosition
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With clicks disabled no listener is attached, so both choices do nothing when tapped.
        if (!isCanClick) return
        binding.textViewCustom.setOnClickListener {
            startActivity(CreateQuestionGroupActivity.newIntent(requireContext(), CreateFrom.CREATE))
            dismiss()
        }
        binding.textViewTemplate.setOnClickListener {
            startActivity(Intent(requireContext(), TemplateActivity::class.java))
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no reference to a destroyed view hierarchy.
        _binding = null
    }
}

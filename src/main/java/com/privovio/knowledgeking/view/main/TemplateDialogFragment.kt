/*
 * Shows a title-less popup with a transparent background containing one image, which Glide loads
 * from templateImage, a fixed web image by default. onCreateDialog builds the window. onCreateView
 * inflates the binding, and onViewCreated loads the image and wires the two taps. Tapping the
 * image runs onClickEvent and then dismisses the dialog; tapping the back icon only dismisses it.
 */
package com.privovio.knowledgeking.view.main

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.privovio.knowledgeking.R
import com.privovio.knowledgeking.databinding.FragmentTemplateDialogBinding

class TemplateDialogFragment(
    private val templateImage : String? = "https://imgur.com/5C5Vrj6.png",
    private val onClickEvent: () -> Unit = {}
) : DialogFragment() {

    private var _binding: FragmentTemplateDialogBinding? = null
    // This is valid only after onCreateView has set _binding; reading it while _binding is null
    // throws.
    private val binding get() = _binding!!

    /**
     * The image and the callback are not kept in the saved state, so a dialog the fragment
     * manager rebuilds (after rotation or process death) closes instead of showing without them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTemplateDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater: LayoutInflater = requireActivity().layoutInflater
        val dialogView = layoutInflater.inflate(R.layout.fragment_template_dialog, null)
        return Dialog(requireContext(), 0).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dialogView)
            setCancelable(false)
            setContentView(dialogView)
            setCanceledOnTouchOutside(true)
            // This replaces the default window background, so only what the layout itself draws is
            // visible around the image.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The load is tied to requireContext(), so it must run while the fragment is attached,
        // which onViewCreated guarantees.
        Glide.with(requireContext()).load(templateImage).into(binding.imageViewTemplatePopup)

        binding.imageViewBack.setOnClickListener {
            dismiss()
        }

        // The callback runs before dismiss, so the caller handles the tap while the dialog is
        // still showing.
        binding.imageViewTemplatePopup.setOnClickListener {
            onClickEvent.invoke()
            dismiss()
        }

    }
}

/*
 * Maps each of 58 event constants to a fixed integer code and to an alert dialog built from string
 * resources. Each constant's setDialog writes its title, message and buttons onto the
 * AlertDialog.Builder it is given. It wires confirmClickListener to the positive button and, in
 * the six two-button constants, cancelClickListener to the negative button. It then returns
 * builder.create() without showing the dialog. getEventName yields the string resource the dialog
 * displays, or 0 when setDialog names its resource itself; the companion's getEventCode turns a
 * raw integer back into a constant, and errorCode turns a constant into the ErrorCode of the same
 * name.
 */
package com.privovio.loginlibrary.module.variable.loginlibraryenum

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import com.privovio.loginlibrary.R

/**
 * 里面有與ErrorCode相同名字的情況，[errorCode]以名字對映到ErrorCode。
 */
enum class EventCode(val code: Int) : IShowDialog
{
    // Every constant passes its number to the constructor as code, which getEventCode matches
    // against. Codes run from 1 to 59 with 43 unused, so getEventCode(43) falls back to
    // DEFAULT_ERROR. Codes must stay unique: getEventCode returns the first constant in
    // declaration order whose code matches, so a later constant with a duplicate code could never
    // be found.
    LOGIN_FAILED(1)
        {
            // Returns 0 because setDialog takes the title from a fixed resource. Across this enum,
            // a nonzero getEventName is always the text setDialog displays. A 0 always means the
            // text is named inside setDialog or, for NOT_ACTION, not set at all.
            override fun getEventName() = 0

            // Writes onto the builder that is passed in, not onto a copy. AlertDialog.Builder
            // keeps whatever was set earlier, so a builder reused after another constant's
            // setDialog would still carry that constant's message or negative button.
            // cancelClickListener is ignored here, as in every single-button constant.
            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_login_unexception_error_message)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                // create() builds the Dialog from the builder's state at this moment; nothing is
                // shown until show() is called on the returned dialog.
                return dialogBuilder.create()
            }
        },
    LOGIN_CANCEL(2)
        {
            // Same single-button shape as LOGIN_FAILED, with a different title resource. Code that
            // reads getEventName for this constant gets 0 rather than any displayable text.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_login_cancel_title)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    WRONG_ACCOUNT_OR_PASSWORD(3)
        {
            // The resource returned here is also the dialog title set below. Changing this value
            // therefore changes both what getEventName callers receive and what the user reads.
            override fun getEventName() = R.string.loginlibrary_wrong_account_password_input

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    // setTitle is fed from getEventName, so the title cannot drift away from the
                    // event name.
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    REGISTRATION_UNFINISHED(4)
        {
            override fun getEventName() = R.string.loginlibrary_registration_has_not_finish

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    // Unlike the other constants whose getEventName is nonzero, this one puts the
                    // text in the message area and leaves the title unset, so the dialog shows
                    // body text with no heading.
                    setMessage(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    MEMBER_IS_NOT_EXISTED_MOBILE_FORGOT(5)
        {
            // Built the same way as MEMBER_IS_NOT_EXISTED_MOBILE_LOGIN (code 42), but it returns a
            // different resource, loginlibrary_member_not_existed_mobile_forgot. The two dialogs
            // therefore differ only in their text.
            override fun getEventName() = R.string.loginlibrary_member_not_existed_mobile_forgot

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    ALREADY_APPLIED(6)
        {
            // Returns 0; the title loginlibrary_already_applied_title is named directly in
            // setDialog.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_already_applied_title)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    NETWORK_ERROR(7)
        {
            // The resource loginlibrary_unknown_host_error is both the event name and the title.
            // Example: getEventCode(7) returns this constant, and its dialog shows that text with
            // one confirm button.
            override fun getEventName() = R.string.loginlibrary_unknown_host_error

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    SERVER_ERROR(8)
        {
            // Shows the same loginlibrary_server_error title as SERVICE_NOT_INIT and
            // ARGUMENTS_WRONG. Unlike them, it returns 0 here, so only its dialog, not its
            // getEventName, carries that text.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_server_error)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    APPLICATION_CLOSE(9)
        {
            // Returns 0; the text comes from loginlibrary_application_close_title in setDialog.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_application_close_title)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                    // The first constant with two buttons; the negative button runs
                    // cancelClickListener. Unless the builder was already made non-cancelable, a
                    // back press still dismisses the dialog without calling either listener.
                    setNegativeButton(R.string.login_library_dialog_cancel, cancelClickListener)
                }

                return dialogBuilder.create()
            }
        },
    WRONG_FORMAT(10)
        {
            // Returns 0; the title loginlibrary_wrong_format_title is set directly below.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_wrong_format_title)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    GET_FORGOTPASSWORD_CELLPHONE_LINK(11)
        {
            // Returns 0; this dialog sets both a title and a message from fixed resources.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_get_forgotPassword_link_title)
                    // The title resource is shared with GET_FORGOTPASSWORD_EMAIL_LINK (code 36);
                    // only this message resource differs between the two.
                    setMessage(R.string.loginlibrary_get_forgotPassword_link_cellphone_msg)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    DEFAULT_ERROR(12)
        {
            // getEventCode returns this constant for any integer that matches no code, such as 0,
            // a negative number or 43. Its dialog is therefore also what unknown codes end up
            // showing.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_default_error)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    ALREADY_REGISTRY_MOBILE(13)
        {
            // Compare ALREADY_REGISTRY_EMAIL (code 51), which returns 0 and names
            // loginlibrary_already_registry_mail inside setDialog. Only this mobile variant
            // exposes its text through getEventName.
            override fun getEventName() = R.string.loginlibrary_already_registry_mobile

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    GET_VERIFYCODE_FAILED(14)
        {
            // Returns 0; the title loginlibrary_registry_get_verifyCode_failed_text is set
            // directly in setDialog.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_registry_get_verifyCode_failed_text)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    SEND_LETTER_FAILED(15)
        {
            // Returns 0; the title loginlibrary_send_letter_failed_text is set directly in
            // setDialog.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_send_letter_failed_text)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    REGISTRY_EMAIL_SUCCESS(16)
        {
            // One of the seven constants that errorCode maps to ErrorCode.NON_ERROR instead of
            // looking up a same-named ErrorCode. Its dialog has both a title and a message.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_registry_email_success_title)
                    setMessage(R.string.loginlibrary_registry_email_success_text)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    IS_IN_BLACKLIST(17)
        {
            // Returns 0; the title loginlibrary_is_in_blackList_text is named directly below.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_is_in_blackList_text)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    OPERATION_OVERTIME(18)
        {
            // Returns 0; all of this dialog's text and button labels are named in setDialog.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_operation_is_overTime_text)
                    setMessage(R.string.loginlibrary_operation_is_overtime_message)
                    // The button labels differ from the usual confirm and cancel text, but they
                    // are still wired to confirmClickListener and cancelClickListener in the same
                    // positive and negative order.
                    setPositiveButton(R.string.loginlibrary_reSend_verifyCode_dialog_confirm, confirmClickListener)
                    setNegativeButton(R.string.loginlibrary_back_to_before_page_text, cancelClickListener)
                    // setCancelable(false) stops a back press or an outside touch from dismissing
                    // the dialog. It can only close through one of its two buttons, so one of the
                    // two listeners always runs. It is the only constant in this enum that calls
                    // this.
                    setCancelable(false)
                }

                return dialogBuilder.create()
            }
        },
    SERVICE_NOT_INIT(19)
        {
            // Returns the same loginlibrary_server_error resource as ARGUMENTS_WRONG, so the two
            // dialogs are identical. Only code (19 versus 20) and errorCode tell them apart.
            override fun getEventName() = R.string.loginlibrary_server_error

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    ARGUMENTS_WRONG(20)
        {
            // Shares its displayed text with SERVICE_NOT_INIT and with the directly named title of
            // SERVER_ERROR.
            override fun getEventName() = R.string.loginlibrary_server_error

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    VERIFY_CODE_WRONG(21)
        {
            // Returns 0; the title loginlibrary_verify_code_wrong is set in setDialog.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_verify_code_wrong)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    CANNOT_GET_REGISTER_INFO(22)
        {
            // Returns 0; the title loginlibrary_cannot_get_register_info is set in setDialog.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_cannot_get_register_info)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    CHECK_REGISTER_FAILED(23)
        {
            // Returns 0; the title loginlibrary_check_register_failed is set in setDialog.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_check_register_failed)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    CELLPHONE_IS_ALREADY_REGISTRY(24)
        {
            // Returns 0. Its title resource, loginlibrary_cellphone_is_already_registry, differs
            // from ALREADY_REGISTRY_MOBILE's, although both are single-button dialogs.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_cellphone_is_already_registry)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    REGISTER_FAILED(25)
        {
            // Returns 0; the title loginlibrary_register_failed is set in setDialog.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_register_failed)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    UPDATE_REGISTER_STATUS_FAILED(26)
        {
            // Returns 0; the title loginlibrary_update_register_status_failed is set in setDialog.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_update_register_status_failed)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    GET_AUTH_FAILED(27)
        {
            // Six constants return loginlibrary_get_member_data_failed: this one,
            // GET_MEMBERPROFILE_FAILED, INCORRECT_IDENTITY_RECOGNITION, GET_LOGIN_ACCOUNT_FAILED,
            // ARGUMENTS_WRONG_ACCOUNT_INFO and GET_ACCOUNT_INFO_FAILED. Their dialogs look
            // identical; only code and errorCode separate them.
            override fun getEventName() = R.string.loginlibrary_get_member_data_failed

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    DEFAULT_EXCEPTION(28)
        {
            // Returns 0; the title loginlibrary_default_exception_text is named directly, separate
            // from DEFAULT_ERROR's resource.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_default_exception_text)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    GET_MEMBERPROFILE_FAILED(29)
        {
            // Another of the six constants sharing loginlibrary_get_member_data_failed. Compare
            // GET_MEMBERPROFILE_FAILED_MOBILE_LOGIN (code 44), which uses its own resource.
            override fun getEventName() = R.string.loginlibrary_get_member_data_failed

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    INCORRECT_IDENTITY_RECOGNITION(30)
        {
            // Same text and single button as the other member-data-failed constants.
            override fun getEventName() = R.string.loginlibrary_get_member_data_failed

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    GET_LOGIN_ACCOUNT_FAILED(31)
        {
            // Same text and single button as the other member-data-failed constants.
            override fun getEventName() = R.string.loginlibrary_get_member_data_failed

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    CELLPHONE_HAS_REGISTER_NOT_VERIFY(32)
        {
            // The resource returned here is used as the title, not as a message, despite its _text
            // suffix.
            override fun getEventName() = R.string.loginlibrary_cellphone_has_register_not_verify_text

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    APPID_IS_NOT_PRESENCE(33)
        {
            // Shares loginlibrary_server_error_mobile_login with GET_FOLLOWUP_CHANNEL_ERROR, so
            // the two dialogs cannot be told apart on screen.
            override fun getEventName() = R.string.loginlibrary_server_error_mobile_login

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    GET_FOLLOWUP_CHANNEL_ERROR(34)
        {
            // Same text and layout as APPID_IS_NOT_PRESENCE; only the code (34 versus 33) differs.
            override fun getEventName() = R.string.loginlibrary_server_error_mobile_login

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    NOT_ACTION(35)
        {
            // Returns 0 and sets no text, so neither getEventName nor the dialog gives this event
            // a label.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                // No setter is called, so the returned dialog holds only what the builder already
                // held when it was passed in, and neither listener is attached. A fresh builder
                // therefore yields a dialog with no title, message or buttons.
                return dialogBuilder.create()
            }
        },
    //email的忘記密碼連結訊息和cellphone的訊息不同
    GET_FORGOTPASSWORD_EMAIL_LINK(36)
        {
            // Returns 0; the title is shared with GET_FORGOTPASSWORD_CELLPHONE_LINK and the
            // message is the email one.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_get_forgotPassword_link_title)
                    setMessage(R.string.loginlibrary_get_forgotPassword_link_email_msg)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    READ_SMS_PERMISSION(37)
        {
            // Returns 0. errorCode maps this constant to NON_ERROR, and its two buttons use
            // loginlibrary_dialog_continue and loginlibrary_dialog_now_cancel.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_read_sms_permission_title)
                    setMessage(R.string.loginlibrary_read_sms_permission_message)
                    setPositiveButton(R.string.loginlibrary_dialog_continue, confirmClickListener)
                    // The negative button hands the choice to cancelClickListener. The dialog
                    // stays cancelable by back press unless the builder was set otherwise, and in
                    // that case neither listener runs.
                    setNegativeButton(R.string.loginlibrary_dialog_now_cancel, cancelClickListener)
                }

                return dialogBuilder.create()
            }
        },
    CREATE_MEMBER_FAILED(38)
        {
            // Returns 0; the title loginlibrary_create_member_failed_text is set in setDialog.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_create_member_failed_text)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    GIVE_UP_REGISTRY_VERIFY(39)
        {
            // Returns 0. errorCode maps this constant to NON_ERROR, and it is the only constant
            // here that adds a custom view.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                // Every setter sits inside this let because inflating the custom view needs the
                // builder's context. If that context were null, none of this constant's text or
                // buttons would be applied, and create() would return whatever the builder already
                // held.
                dialogBuilder.context?.let{
                    // Inflating through the builder's own context gives the view the same theme
                    // the dialog uses.
                    val inflater = LayoutInflater.from(it)

                    dialogBuilder.apply {
                        setTitle(R.string.loginlibrary_give_up_registry_title)
                        setMessage(R.string.loginlibrary_give_up_registry_verify_message)
                        // Inflating with a null root and attachToRoot false returns an unattached
                        // view, which setView then places in the dialog. Layout attributes on the
                        // layout's root element that depend on a parent are not applied at inflate
                        // time.
                        setView(inflater.inflate(R.layout.layout_customview_give_up_tip_loginlibrary, null, false))
                        setPositiveButton(R.string.loginlibrary_dialog_continue_registry, confirmClickListener)
                        setNegativeButton(R.string.loginlibrary_dialog_give_up, cancelClickListener)
                    }

                }
                // create() sits outside the let, so a Dialog is returned on both paths and the
                // non-null return type holds.
                return dialogBuilder.create()
            }
        },
    GIVE_UP_REGISTRY_PASSWORD(40)
        {
            // Same title and buttons as GIVE_UP_REGISTRY_VERIFY, but with its own message and no
            // custom view. It needs no context, so its setters always run.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_give_up_registry_title)
                    setMessage(R.string.loginlibrary_give_up_registry_password_message)
                    setPositiveButton(R.string.loginlibrary_dialog_continue_registry, confirmClickListener)
                    setNegativeButton(R.string.loginlibrary_dialog_give_up, cancelClickListener)
                }

                return dialogBuilder.create()
            }
        },
    WRONG_ACCOUNT_PASSWORD_MOBILE(41)
        {
            // Uses loginlibrary_wrong_password_input, a different resource from the one
            // WRONG_ACCOUNT_OR_PASSWORD returns, although both dialogs have the same shape.
            override fun getEventName() = R.string.loginlibrary_wrong_password_input

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    MEMBER_IS_NOT_EXISTED_MOBILE_LOGIN(42)
        {
            // Counterpart to MEMBER_IS_NOT_EXISTED_MOBILE_FORGOT with a different resource;
            // getEventCode(42) returns this constant.
            override fun getEventName() = R.string.loginlibrary_member_not_existed_mobile_login

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    GET_MEMBERPROFILE_FAILED_MOBILE_LOGIN(44)
        {
            // Code 44 follows 42 directly, because no constant has code 43.
            override fun getEventName() = R.string.loginlibrary_get_member_profile_mobile_login

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    FACEBOOK_EMAIL_NOT_GET(45)
        {
            // The resource loginlibrary_facebook_email_not_get is both the event name and the only
            // text shown.
            override fun getEventName() = R.string.loginlibrary_facebook_email_not_get

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    FACEBOOK_LOGIN_FAILED(46)
        {
            // The resource loginlibrary_facebook_login_failed is both the event name and the only
            // text shown.
            override fun getEventName() = R.string.loginlibrary_facebook_login_failed

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    ARGUMENTS_WRONG_ACCOUNT_INFO(47)
        {
            // Shares loginlibrary_get_member_data_failed with the other five member-data-failed
            // constants.
            override fun getEventName() = R.string.loginlibrary_get_member_data_failed

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    GET_ACCOUNT_INFO_FAILED(48)
        {
            // Shares loginlibrary_get_member_data_failed with the other five member-data-failed
            // constants.
            override fun getEventName() = R.string.loginlibrary_get_member_data_failed

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    ACCOUNT_IS_NOT_EXISTED(49)
        {
            // The resource loginlibrary_account_is_not_existed is both the event name and the
            // title.
            override fun getEventName() = R.string.loginlibrary_account_is_not_existed

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    SMS_SEND_FAILED(50)
        {
            // The resource loginlibrary_sms_send_failed is both the event name and the title.
            override fun getEventName() = R.string.loginlibrary_sms_send_failed

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(getEventName())
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    ALREADY_REGISTRY_EMAIL(51)
        {
            // Returns 0 and names its resource directly, unlike ALREADY_REGISTRY_MOBILE, which
            // exposes its text through getEventName.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_already_registry_mail)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    FIREBASE_ANONYMOUS_TOKEN_VERIFY_FAILED(52)
        {
            // This and the next three constants (codes 52 to 55) all show
            // loginlibrary_anonymous_login_fail. On screen they are identical; only code and
            // errorCode differ.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_anonymous_login_fail)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }
                return dialogBuilder.create()
            }
        },
    CHECK_CREATED_ACCOUNT_FAILED(53)
        {
            // Same title and single button as FIREBASE_ANONYMOUS_TOKEN_VERIFY_FAILED.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_anonymous_login_fail)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }
                return dialogBuilder.create()
            }
        },
    GET_ANONYMOUS_ACCOUNT_PASSWORD_FAILED(54)
        {
            // Same title and single button as FIREBASE_ANONYMOUS_TOKEN_VERIFY_FAILED.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_anonymous_login_fail)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }
                return dialogBuilder.create()
            }
        },
    ANONYMOUS_REGISTER_FAILED(55)
        {
            // Last of the four constants sharing loginlibrary_anonymous_login_fail.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_anonymous_login_fail)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }
                return dialogBuilder.create()
            }
        },
    EMAIL_CHECKING_FAILURE(56)
        {
            // Returns 0; the title loginlibrary_dialog_wrong_email_please_re_enter is set in
            // setDialog.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_dialog_wrong_email_please_re_enter)
                    setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
                }

                return dialogBuilder.create()
            }
        },
    GIVE_UP_VERIFY(57)
        {
            // Returns 0 and maps to NON_ERROR in errorCode. Its positive label is
            // loginlibrary_dialog_continue_verify and its negative label
            // loginlibrary_dialog_give_up, wired to cancelClickListener.
            override fun getEventName() = 0

            override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
            {
                dialogBuilder.apply {
                    setTitle(R.string.loginlibrary_give_up_verify_title)
                    setMessage(R.string.loginlibrary_give_up_verify_message)
                    setPositiveButton(R.string.loginlibrary_dialog_continue_verify, confirmClickListener)
                    setNegativeButton(R.string.loginlibrary_dialog_give_up, cancelClickListener)
                }

                return dialogBuilder.create()
            }
        },
    CAPTCHA_VERIFY_FAILED(58)
    {
        // Returns 0 and maps to NON_ERROR in errorCode; a single confirm button.
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
        {
            dialogBuilder.apply {
                setTitle(R.string.login_library_captcha_verify_failed)
                setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
            }
            return dialogBuilder.create()
        }
    },
    PRIVACY_NOT_CONFIRM(59)
    {
        // Returns 0 and maps to NON_ERROR in errorCode. It is the last constant, and its code 59
        // is the highest that getEventCode can match.
        override fun getEventName() = 0

        override fun setDialog(dialogBuilder: AlertDialog.Builder, confirmClickListener: DialogInterface.OnClickListener, cancelClickListener: DialogInterface.OnClickListener): Dialog
        {
            dialogBuilder.apply {
                setTitle(R.string.login_library_privacy_not_confirm)
                setPositiveButton(R.string.login_library_dialog_confirm, confirmClickListener)
            }
            return dialogBuilder.create()
        }
    };

    /**
     * 因為這裡有些沒有ErrorCode對映到，所以使用when。
     */
    val errorCode: ErrorCode
    get()
    {
        // Evaluated on every read. Any constant outside the first branch goes through
        // ErrorCode.valueOf(name), which throws IllegalArgumentException if ErrorCode has no
        // constant spelled exactly the same. A new EventCode therefore needs either a matching
        // ErrorCode or a place in the first branch. Example: NETWORK_ERROR.errorCode looks up
        // ErrorCode.valueOf("NETWORK_ERROR").
        return when (this)
        {
            // These seven constants return NON_ERROR before valueOf is reached; each of the other
            // 51 constants is looked up by name.
            REGISTRY_EMAIL_SUCCESS, READ_SMS_PERMISSION, GIVE_UP_VERIFY, GIVE_UP_REGISTRY_VERIFY, GIVE_UP_REGISTRY_PASSWORD,CAPTCHA_VERIFY_FAILED,PRIVACY_NOT_CONFIRM -> ErrorCode.NON_ERROR
            else -> ErrorCode.valueOf(this.name)
        }
    }

    // Reverse lookup from the integer each constant carries back to the constant.
    companion object
    {
        // Never throws and never returns null. Example: getEventCode(18) gives OPERATION_OVERTIME,
        // while getEventCode(0), getEventCode(-1) and getEventCode(43) all give DEFAULT_ERROR, the
        // same result as getEventCode(12).
        fun getEventCode(code: Int): EventCode
        {
            // values() returns a new array on each call, and the loop scans all 58 constants in
            // declaration order, so the cost grows linearly with the number of constants.
            for (eventCode in values())
            {
                if (eventCode.code == code)
                    // Stops at the first match. Because no two constants share a code, declaration
                    // order does not change which constant is returned.
                    return eventCode
            }

            // Reached only when no code matches. A caller cannot tell this fallback apart from a
            // genuine code of 12.
            return DEFAULT_ERROR
        }
    }
}

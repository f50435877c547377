package com.privovio.knowledgeking.view.template.data

/**
 * value is the string form of where the template creation was opened from.
 */
enum class CreateTemplateFrom(val value: String) {
    /**
     * Renaming a constant leaves value unchanged. Edit value itself to change the string.
     */
    LIST("list"),
    POPUP("popup")
}

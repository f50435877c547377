/*
 * Declares three constants, EDIT, CREATE and Template, carrying no data.
 */
package com.privovio.knowledgeking.view.create.data

enum class CreateFrom {
    EDIT,
    CREATE,
    Template
}

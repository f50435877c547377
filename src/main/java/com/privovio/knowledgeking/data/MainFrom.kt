/*
 * Defines five fixed MainFrom values, with no fields or behavior.
 */
package com.privovio.knowledgeking.data

enum class MainFrom {
    DynamicLink, TAKE_NAME, NONE, PUSH, CREATE
}

package com.privovio.backend2.forumocean.service.api.group.v2

/**
 * Board: compile-only: nothing in the project reads its members.
 */
class Board

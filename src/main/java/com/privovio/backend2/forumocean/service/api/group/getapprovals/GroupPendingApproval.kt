package com.privovio.backend2.forumocean.service.api.group.getapprovals

/**
 * GroupPendingApproval: compile-only: nothing in the project reads its members.
 */
class GroupPendingApproval

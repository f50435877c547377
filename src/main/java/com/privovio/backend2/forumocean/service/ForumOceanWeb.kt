/*
 * Declares the coroutine-based contract for the backend's forum features: articles of several
 * kinds, comments, reactions, donations, groups with their boards and members, subscriptions to
 * official channels, follow and block relations, rankings, reports, votes, notifications and
 * member ratings. Every member is a suspend function returning a Kotlin Result, so callers await
 * it inside a coroutine and unwrap the Result to tell success from failure. Most writes return
 * Result<Unit>, while the GroupManipulation createGroup and createGroupBoard hand back a Long. Two
 * generations of group calls sit side by side: one built on GroupResponseBody and GroupPosition,
 * the other on the v2 types such as Group, Role and GroupMember2.
 */
package com.privovio.backend2.forumocean.service

import com.privovio.backend2.forumocean.service.api.article.ExchangeCount
import com.privovio.backend2.forumocean.service.api.article.create.CreateArticleResponseBody
import com.privovio.backend2.forumocean.service.api.article.create.variable.Content
import com.privovio.backend2.forumocean.service.api.article.createpersonal.CreatePersonalArticleResponseBody
import com.privovio.backend2.forumocean.service.api.article.createquestion.CreateQuestionResponseBody
import com.privovio.backend2.forumocean.service.api.article.getbanstate.GetBanStateResponseBody
import com.privovio.backend2.forumocean.service.api.article.update.IUpdateArticleHelper
import com.privovio.backend2.forumocean.service.api.channel.channelname.IChannelNameBuilder
import com.privovio.backend2.forumocean.service.api.channel.getmemberstatistics.GetMemberStatisticsResponseBody
import com.privovio.backend2.forumocean.service.api.columnist.GetColumnistVipGroupResponse
import com.privovio.backend2.forumocean.service.api.comment.create.CreateCommentResponseBody
import com.privovio.backend2.forumocean.service.api.comment.update.IUpdateCommentHelper
import com.privovio.backend2.forumocean.service.api.group.create.CreateGroupResponseBody
import com.privovio.backend2.forumocean.service.api.group.getapprovals.GroupPendingApproval
import com.privovio.backend2.forumocean.service.api.group.getmember.GroupMember
import com.privovio.backend2.forumocean.service.api.group.getmemberjoinanygroups.GetMemberJoinAnyGroupsResponseBody
import com.privovio.backend2.forumocean.service.api.group.update.UpdateGroupRequestBody
import com.privovio.backend2.forumocean.service.api.group.v2.Admins
import com.privovio.backend2.forumocean.service.api.group.v2.Approval
import com.privovio.backend2.forumocean.service.api.group.v2.AvailableBoardIds
import com.privovio.backend2.forumocean.service.api.group.v2.Board
import com.privovio.backend2.forumocean.service.api.group.v2.BoardManipulation
import com.privovio.backend2.forumocean.service.api.group.v2.BoardSingle
import com.privovio.backend2.forumocean.service.api.group.v2.Group
import com.privovio.backend2.forumocean.service.api.group.v2.GroupManipulation
import com.privovio.backend2.forumocean.service.api.group.v2.GroupMember2
import com.privovio.backend2.forumocean.service.api.group.v2.JoinGroupRequest
import com.privovio.backend2.forumocean.service.api.group.v2.MemberRoles
import com.privovio.backend2.forumocean.service.api.group.v2.PendingRequests
import com.privovio.backend2.forumocean.service.api.group.v2.PushType
import com.privovio.backend2.forumocean.service.api.group.v2.Role
import com.privovio.backend2.forumocean.service.api.notify.get.GetNotifyResponseBody
import com.privovio.backend2.forumocean.service.api.notify.getcount.GetNotifyCountResponseBody
import com.privovio.backend2.forumocean.service.api.notifysetting.NotifyPushSetting
import com.privovio.backend2.forumocean.service.api.official.get.OfficialChannelInfo
import com.privovio.backend2.forumocean.service.api.officialsubscriber.getofficialsubscribedcount.GetOfficialSubscribedCountResponseBody
import com.privovio.backend2.forumocean.service.api.officialsubscriber.getsubscribedcount.GetSubscribedCountResponseBody
import com.privovio.backend2.forumocean.service.api.rank.getcommodityrank.GetCommodityRankResponseBody
import com.privovio.backend2.forumocean.service.api.rank.getexpertmemberrank.GetExpertMemberRankResponseBody
import com.privovio.backend2.forumocean.service.api.rank.getfansmemberrank.FansMemberRankResponseBody
import com.privovio.backend2.forumocean.service.api.rank.getsolutionexpertrank.SolutionExpertRankResponseBody
import com.privovio.backend2.forumocean.service.api.rating.MemberRatingCounter
import com.privovio.backend2.forumocean.service.api.rating.OthersRatingComment
import com.privovio.backend2.forumocean.service.api.rating.RatingComment
import com.privovio.backend2.forumocean.service.api.rating.ReviewRequest
import com.privovio.backend2.forumocean.service.api.relationship.getdonate.DonateInfo
import com.privovio.backend2.forumocean.service.api.relationship.getrelationshipwithme.RelationshipWithMe
import com.privovio.backend2.forumocean.service.api.role.Role as RoleBackward
import com.privovio.backend2.forumocean.service.api.support.ChannelIdAndMemberId
import com.privovio.backend2.forumocean.service.api.support.SearchMembersResponseBody
import com.privovio.backend2.forumocean.service.api.variable.request.GroupPosition
import com.privovio.backend2.forumocean.service.api.variable.request.ReactionType
import com.privovio.backend2.forumocean.service.api.variable.request.mediatype.MediaType
import com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.ArticleResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.commentresponse.CommentResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.groupresponse.GroupResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.interactive.ReactionInfo
import com.privovio.backend2.forumocean.service.api.vote.get.VoteInfo
import com.privovio.backend2.ocean.service.api.getevaluationlist.SortType

/**
 * The interface holds no state. getBanState, unsubscribeAll, getNotifyCount and the no-argument
 * getRole take no member id, so the member they act on has to come from whatever implements this
 * interface.
 */
interface ForumOceanWeb {

    /**
     * Only Content.Article bodies go through here. Content.PersonalArticle and Content.Question
     * have their own create calls and response types.
     */
    suspend fun createArticle(body: Content.Article): Result<CreateArticleResponseBody>

    /**
     * The change is described by an IUpdateArticleHelper rather than a full article body. Success
     * carries no data, so a caller that needs the edited article must fetch it again.
     */
    suspend fun updateArticle(
        articleId: Long,
        updateHelper: IUpdateArticleHelper
    ): Result<Unit>

    suspend fun deleteArticle(articleId: Long): Result<Unit>

    /**
     * pinArticle and unpinArticle take only the article id, so there is no pin position to choose.
     */
    suspend fun pinArticle(articleId: Long): Result<Unit>

    suspend fun unpinArticle(articleId: Long): Result<Unit>

    /**
     * Each article kind has its own getter typed to one ArticleResponseBody subtype. The caller
     * must already know which kind articleId is, because the getter chosen fixes the Result type.
     */
    suspend fun getArticle(articleId: Long): Result<ArticleResponseBody.GeneralArticleResponseBody>

    suspend fun getQuestionArticle(articleId: Long): Result<ArticleResponseBody.QuestionArticleResponseBody>

    suspend fun getPersonalArticle(articleId: Long): Result<ArticleResponseBody.PersonalArticleResponseBody>

    suspend fun getSharedArticle(articleId: Long): Result<ArticleResponseBody.SharedArticleResponseBody>

    /**
     * Returns the same element type that both getChannelsArticleByWeight overloads list.
     */
    suspend fun getUnknownArticle(articleId: Long): Result<ArticleResponseBody.UnknownArticleResponseBody>

    suspend fun getSignalArticle(articleId: Long): Result<ArticleResponseBody.SignalArticleResponseBody>

    suspend fun getNewsArticle(articleId: Long): Result<ArticleResponseBody.NewsArticleResponseBody>

    suspend fun getGroupArticle(articleId: Long): Result<ArticleResponseBody.GroupArticleResponseBody>

    /**
     * Group articles are removed through this call, separate from deleteArticle.
     */
    suspend fun deleteGroupArticle(articleId: Long): Result<Unit>

    /**
     * A group article is created on a board, not on a group id, and only the General article
     * content is accepted.
     */
    suspend fun createGroupArticle(
        boardId: Long,
        content: Content.Article.General
    ): Result<CreateArticleResponseBody>

    /**
     * position is typed Any?, so the compiler does not check what is passed; createComment has the
     * same shape for ordinary articles.
     */
    suspend fun createGroupArticleComment(
        articleId: Long,
        text: String,
        multiMedia: List<MediaType>,
        position: Any?
    ): Result<CreateCommentResponseBody>

    suspend fun deleteGroupArticleComment(articleId: Long, commentId: Long): Result<Unit>

    suspend fun getGroupManagerComments(articleId: Long): Result<List<CommentResponseBody>>

    /**
     * The two overloads differ only by the weight argument, so Kotlin picks between them by
     * argument count. With weight given, the call can continue from a known weight instead of
     * starting without one.
     */
    suspend fun getChannelsArticleByWeight(
        channelNameBuilderList: List<IChannelNameBuilder>,
        count: Int
    ): Result<List<ArticleResponseBody.UnknownArticleResponseBody>>

    suspend fun getChannelsArticleByWeight(
        channelNameBuilderList: List<IChannelNameBuilder>,
        weight: Long,
        count: Int
    ): Result<List<ArticleResponseBody.UnknownArticleResponseBody>>

    /**
     * A reaction is set with a single ReactionType. deleteArticleReaction takes no type, so
     * removal is keyed by the article alone.
     */
    suspend fun createArticleReaction(
        articleId: Long,
        type: ReactionType
    ): Result<Unit>

    suspend fun deleteArticleReaction(articleId: Long): Result<Unit>

    /**
     * Pages by skipCount and count over reactions filtered by the given types. For example,
     * skipCount 20 with count 10 asks for the third page of ten.
     */
    suspend fun getArticleReactionDetail(
        articleId: Long,
        reactionTypeList: List<ReactionType>,
        skipCount: Int,
        count: Int
    ): Result<List<ReactionInfo>>

    /**
     * The donated amount is an Int, and the call returns nothing about the resulting total.
     */
    suspend fun createArticleDonate(articleId: Long, donateValue: Int): Result<Unit>

    suspend fun getArticleDonate(
        articleId: Long,
        offset: Int,
        fetch: Int
    ): Result<List<DonateInfo>>

    /**
     * Both commentId and offsetCount are nullable, so callers may leave out the starting comment,
     * the page size, or both.
     */
    suspend fun getComment(
        articleId: Long,
        commentId: Long?,
        offsetCount: Int?
    ): Result<List<CommentResponseBody>>

    /**
     * Fetches specific comments of one article by id instead of paging.
     */
    suspend fun getCommentWithId(
        articleId: Long,
        commentIds: List<Long>
    ): Result<List<CommentResponseBody>>

    suspend fun createComment(
        articleId: Long,
        text: String,
        multiMedia: List<MediaType>,
        position: Any?
    ): Result<CreateCommentResponseBody>

    /**
     * Like updateArticle, the edit is described by a helper object and success returns Unit.
     */
    suspend fun updateComment(
        articleId: Long,
        commentId: Long,
        helper: IUpdateCommentHelper
    ): Result<Unit>

    /**
     * The comment calls from here on name the comment key commentIndex, while the group calls use
     * commentId. Both are Long.
     */
    suspend fun deleteComment(articleId: Long, commentIndex: Long): Result<Unit>

    /**
     * Uses skipCount and takeCount where getArticleReactionDetail uses skipCount and count. Both
     * describe the same kind of page.
     */
    suspend fun getReactionDetail(
        articleId: Long,
        commentIndex: Long,
        reactions: List<ReactionType>,
        skipCount: Int,
        takeCount: Int
    ): Result<List<ReactionInfo>>

    suspend fun reactionComment(
        articleId: Long,
        commentIndex: Long,
        reactionType: ReactionType
    ): Result<Unit>

    suspend fun removeReactionComment(articleId: Long, commentIndex: Long): Result<Unit>

    /**
     * Officials can be fetched by id list, by page, or by keyword with offset and fetch paging.
     */
    suspend fun getOfficialsByIds(officialIds: List<Long>): Result<List<OfficialChannelInfo>>

    suspend fun getOfficials(offset: Int, fetch: Int): Result<List<OfficialChannelInfo>>

    suspend fun getOfficialsByKeyWord(
        keyword: String,
        offset: Int,
        fetch: Int
    ): Result<List<OfficialChannelInfo>>

    /**
     * position is a list of GroupPosition values, so one call can return members holding any of
     * several positions.
     */
    suspend fun getMembers(
        groupId: Long,
        offset: Int,
        fetch: Int,
        position: List<GroupPosition>
    ): Result<List<GroupMember>>

    suspend fun getBanState(): Result<GetBanStateResponseBody>

    suspend fun unsubscribeAll(): Result<Unit>

    suspend fun unsubscribe(officialId: Long): Result<Unit>

    suspend fun subscribe(officialId: Long): Result<Unit>

    /**
     * Returns a plain Boolean in a Result, so a failed lookup shows up as a Result failure rather
     * than as false.
     */
    suspend fun isMemberSubscribe(memberId: Long): Result<Boolean>

    /**
     * Unlike the other id lists in this interface, this one is typed List<Int>.
     */
    suspend fun getSubscribed(memberId: Long, offset: Int, fetch: Int): Result<List<Int>>

    suspend fun getSubscribedCount(memberId: Long): Result<GetSubscribedCountResponseBody>


    /**
     * memberId is nullable, so the call can be made without naming a member. roles uses the v2
     * Role type.
     */
    suspend fun getGroupByRoles(
        memberId: Long?,
        roles: List<Role>
    ): Result<List<Group>>

    //創建群組
    suspend fun createGroup(
        groupName: String //群組名稱
    ): Result<CreateGroupResponseBody>

    /**
     * includeAppGroup defaults to false, so callers that omit it get the same request as passing
     * false explicitly.
     */
    suspend fun getMemberBelongGroups(
        memberId: Long,
        offset: Int,
        fetch: Int,
        includeAppGroup: Boolean = false
    ): Result<List<GroupResponseBody>>

    /**
     * This overload takes UpdateGroupRequestBody. The other updateGroup overload takes a v2
     * GroupManipulation.
     */
    suspend fun updateGroup(
        groupId: Long,
        body: UpdateGroupRequestBody
    ): Result<Unit>

    suspend fun getGroup(groupId: Long): Result<GroupResponseBody>

    suspend fun leave(groupId: Long): Result<Unit>

    /**
     * One join overload carries a reason string and the other does not. joinGroup is the v2 path
     * and takes a JoinGroupRequest.
     */
    suspend fun join(
        groupId: Long,
        reason: String
    ): Result<Unit>

    suspend fun join(groupId: Long): Result<Unit>


    suspend fun kick(
        groupId: Long,
        memberId: Long
    ): Result<Unit>

    /**
     * Pending approvals for the older group API page by offset and fetch. approval then settles
     * one member at a time with isAgree.
     */
    suspend fun getApprovals(
        groupId: Long,
        offset: Int,
        fetch: Int
    ): Result<List<GroupPendingApproval>>

    suspend fun approval(
        groupId: Long,
        memberId: Long,
        isAgree: Boolean
    ): Result<Unit>

    suspend fun getMemberManagedGroups(
        memberId: Long,
        offset: Int,
        fetch: Int,
        includeAppGroup: Boolean = false
    ): Result<List<GroupResponseBody>>

    /**
     * Sets a single GroupPosition for one member. The v2 equivalent, updateGroupMemberRoles,
     * replaces a list of role ids instead.
     */
    suspend fun changeGroupMemberPosition(
        groupId: Long,
        memberId: Long,
        position: GroupPosition
    ): Result<Unit>

    suspend fun transferGroup(groupId: Long, memberId: Long): Result<Unit>

    /**
     * dismissGroup belongs to the older group calls. deleteGroup is its v2 counterpart keyed by
     * the same kind of groupId.
     */
    suspend fun dismissGroup(groupId: Long): Result<Unit>

    /**
     * Unlike the name-only createGroup, this overload returns the new group's id as a Long, which
     * the other group calls take as groupId.
     */
    suspend fun createGroup(group: GroupManipulation): Result<Long>

    suspend fun updateGroup(groupId: Long, group: GroupManipulation): Result<Unit>

    suspend fun deleteGroup(groupId: Long): Result<Unit>

    suspend fun getGroupMembers(
        groupId: Long,
        roles: List<Role>,
        offset: Int,
        fetch: Int
    ): Result<List<GroupMember2>>

    /**
     * The return type is spelled out in full because the imported GroupMember names the older
     * getmember type.
     */
    suspend fun searchGroupMember(
        groupId: Long,
        keyword: String,
        offset: Int,
        fetch: Int
    ): Result<List<com.privovio.backend2.forumocean.service.api.group.v2.GroupMember>>

    suspend fun kickGroupMember(groupId: Long, memberId: Long): Result<Unit>

    suspend fun getGroupV2(groupId: Long): Result<Group>

    /**
     * Pending requests page by a timestamp instead of an offset, with fetch defaulting to 20.
     * searchGroupPendingRequests pages the same way within a keyword.
     */
    suspend fun getGroupPendingRequests(
        groupId: Long,
        timestamp: Long,
        fetch: Int = 20
    ): Result<PendingRequests>

    suspend fun searchGroupPendingRequests(
        groupId: Long,
        keyword: String,
        timestamp: Long,
        fetch: Int = 20
    ): Result<PendingRequests>

    suspend fun joinGroup(
        groupId: Long,
        joinGroupRequest: JoinGroupRequest
    ): Result<Unit>

    suspend fun leaveGroup(groupId: Long): Result<Unit>

    /**
     * Takes a list of Approval entries, so several requests can be settled in one call, unlike the
     * single-member approval.
     */
    suspend fun approvalGroupRequest(
        groupId: Long,
        approval: List<Approval>
    ): Result<Unit>

    /**
     * Returns the new board's id. After that, the board calls need only boardId and no longer take
     * a groupId.
     */
    suspend fun createGroupBoard(groupId: Long, board: BoardManipulation): Result<Long>

    suspend fun getGroupBoards(groupId: Long): Result<List<Board>>

    suspend fun getGroupAdmins(groupId: Long): Result<Admins>

    suspend fun getGroupBoard(boardId: Long): Result<BoardSingle>

    suspend fun updateGroupBoard(boardId: Long, board: BoardManipulation): Result<Unit>

    suspend fun getMemberJoinAnyGroups(memberId: Long): Result<GetMemberJoinAnyGroupsResponseBody>

    suspend fun getAvailableBoardIds(): Result<AvailableBoardIds>

    suspend fun deleteGroupBoard(boardId: Long): Result<Unit>

    suspend fun getGroupMemberRoles(groupId: Long, memberId: Long): Result<MemberRoles>

    /**
     * roleIds is a List<Int>. This replaces the member's role set in one call rather than adding
     * or removing single roles.
     */
    suspend fun updateGroupMemberRoles(
        groupId: Long,
        memberId: Long,
        roleIds: List<Int>
    ): Result<Unit>

    suspend fun hasNewGroupPending(groupId: Long): Result<Boolean>

    /**
     * The setting read here and written by setGroupPushSetting is the same PushType value, kept
     * per group.
     */
    suspend fun getGroupPushSetting(groupId: Long): Result<PushType>

    suspend fun setGroupPushSetting(groupId: Long, pushType: PushType): Result<Unit>

    suspend fun getGroupsByKeyword(
        keyword: String,
        offset: Int,
        fetch: Int
    ): Result<List<GroupResponseBody>>

    /**
     * Filters groups by a list of GroupPosition values held by ownId. includeAppGroup defaults to
     * false as in the other group listings.
     */
    suspend fun getGroupsByPosition(
        ownId: Long,
        offset: Int,
        fetch: Int,
        positions: List<GroupPosition>,
        includeAppGroup: Boolean = false
    ): Result<List<GroupResponseBody>>

    suspend fun getMembersByRole(roleId: Int): Result<List<Long>>

    /**
     * Role is aliased to RoleBackward because the v2 Role is also imported. The no-argument
     * overload names no member, while the other overload names one explicitly.
     */
    suspend fun getRole(): Result<Set<RoleBackward>>

    suspend fun getRole(memberId: Long): Result<Set<RoleBackward>>

    // 回傳一個int的stockReportId
    suspend fun getStockReportId(
        date: String,
        brokerId: String,
        stockId: String
    ): Result<Int>

    suspend fun createCollection(articleId: Long): Result<Unit>

    suspend fun deleteCollection(articleId: Long): Result<Unit>

    suspend fun getRatingComment(
        creatorId: Long,
        memberId: Long
    ): Result<RatingComment>

    /**
     * Takes a list of member ids and returns one RelationshipWithMe list for the whole batch.
     */
    suspend fun getRelationshipWithMe(
        memberIdList: List<Long>
    ): Result<List<RelationshipWithMe>>

    suspend fun follow(memberId: Long): Result<Unit>

    suspend fun unfollow(memberId: Long): Result<Unit>

    /**
     * Followers, following, blocking and blockers all page by offset and fetch, and return bare
     * member ids as Long.
     */
    suspend fun getFollowers(memberId: Long, offset: Int, fetch: Int): Result<List<Long>>

    suspend fun getFollowingList(memberId: Long, offset: Int, fetch: Int): Result<List<Long>>

    suspend fun block(memberId: Long): Result<Unit>

    suspend fun unblock(memberId: Long): Result<Unit>

    suspend fun getBlockingList(offset: Int, fetch: Int): Result<List<Long>>

    suspend fun getBlockers(offset: Int, fetch: Int): Result<List<Long>>

    suspend fun getMemberFansRank(
        offset: Int,
        fetch: Int
    ): Result<List<FansMemberRankResponseBody>>

    /**
     * The specific-rank calls take several member ids as one String rather than a list. The caller
     * must join the ids beforehand in whatever form the implementation reads.
     */
    suspend fun getSpecificMemberFansRank(
        memberIds: String
    ): Result<List<FansMemberRankResponseBody>>

    suspend fun getExpertMemberRank(
        offset: Int,
        fetch: Int
    ): Result<List<GetExpertMemberRankResponseBody>>

    suspend fun getSpecificExpertMemberRank(
        memberIds: String
    ): Result<List<GetExpertMemberRankResponseBody>>

    suspend fun getCommodityRank(
        offset: Int,
        fetch: Int
    ): Result<List<GetCommodityRankResponseBody>>

    /**
     * Shares GetCommodityRankResponseBody with getCommodityRank, so both can be handled by the
     * same result code.
     */
    suspend fun getUSCommodityRank(
        offset: Int,
        fetch: Int
    ): Result<List<GetCommodityRankResponseBody>>

    suspend fun getSolutionExpertRank(
        offset: Int,
        fetch: Int
    ): Result<List<SolutionExpertRankResponseBody>>

    suspend fun getSpecificSolutionExpertRank(
        memberIds: String
    ): Result<List<SolutionExpertRankResponseBody>>

    /**
     * commentId is nullable in both report calls, so one pair of methods covers reports on an
     * article and on a single comment.
     */
    suspend fun deleteReport(articleId: Long, commentId: Long?): Result<Unit>

    suspend fun createReport(
        articleId: Long,
        reasonType: Int,
        commentId: Long?
    ): Result<Unit>

    suspend fun getCurrentVote(articleId: Long): Result<List<VoteInfo>>

    /**
     * optionIndex picks the option by position among the options that getCurrentVote returns.
     */
    suspend fun createVote(articleId: Long, optionIndex: Int): Result<Unit>

    suspend fun getNotifyCount(): Result<GetNotifyCountResponseBody>

    suspend fun resetNotifyCount(): Result<Unit>

    /**
     * updateTime acts as the paging cursor, and offsetCount defaults to 5 items.
     */
    suspend fun getNotify(updateTime: Long, offsetCount: Int = 5): Result<List<GetNotifyResponseBody>>

    suspend fun setNotifyRead(
        notifyType: String,
        mergeKey: String,
        isNew: Boolean
    ): Result<Unit>

    suspend fun createArticleInterest(articleId: Long): Result<Unit>

    suspend fun getUserNotifySetting(): Result<List<NotifyPushSetting>>

    /**
     * subType has a default but enable after it does not. A caller that skips subType must
     * therefore pass enable by name, as in setNotifySetting(type, enable = true).
     */
    suspend fun setNotifySetting(notifyType: String, subType: String = "", enable: Boolean): Result<Unit>

    suspend fun getPushDefaultSetting(): Result<List<NotifyPushSetting>>

    suspend fun getMemberStatistics(memberIdList: List<Long>): Result<List<GetMemberStatisticsResponseBody>>

    /**
     * getChannelIds and getMemberIds map in opposite directions. Both return ChannelIdAndMemberId
     * pairs, so results can be matched back to the ids sent.
     */
    suspend fun getChannelIds(memberIdList: List<Long>): Result<List<ChannelIdAndMemberId>>

    suspend fun getMemberIds(channelIdList: List<Long>): Result<List<ChannelIdAndMemberId>>

    suspend fun getOfficialSubscribedCount(officialId: Long): Result<GetOfficialSubscribedCountResponseBody>

    suspend fun createPersonalArticle(body: Content.PersonalArticle): Result<CreatePersonalArticleResponseBody>

    suspend fun searchMembers(keyword: String, offset: Int, fetch: Int): Result<List<SearchMembersResponseBody>>

    suspend fun createQuestion(body: Content.Question): Result<CreateQuestionResponseBody>

    suspend fun getExchangeCount(memberId: Long): Result<ExchangeCount>

    /**
     * getExchangeCount reports the member's ExchangeCount, and this call spends an exchange on one
     * article.
     */
    suspend fun exchangeColumnArticle(articleId: Long): Result<Unit>

    suspend fun getColumnistVipGroup(columnistMemberId: Long): Result<GetColumnistVipGroupResponse>

    suspend fun getColumnistAll(): Result<List<Long>>

    suspend fun getMemberRatingCounter(memberId: Long): Result<MemberRatingCounter>

    /**
     * Rating comments page by offset and fetch, ordered by a SortType taken from the separate
     * ocean service package.
     */
    suspend fun getMemberRatingComments(
        memberId: Long,
        offset: Int,
        fetch: Int,
        sortType: SortType
    ): Result<List<OthersRatingComment>>

    /**
     * Unlike the other writes here, which return Unit or an id, a review returns a String in its
     * Result.
     */
    suspend fun reviewUser(request: ReviewRequest): Result<String>
}

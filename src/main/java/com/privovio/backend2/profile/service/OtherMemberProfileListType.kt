package com.privovio.backend2.profile.service

import com.privovio.backend2.profile.service.api.queryotherprofile.RawOtherMemberProfile
import com.google.gson.reflect.TypeToken

// Subclass of TypeToken keeps the generic list type for Gson deserialization.
internal class OtherMemberProfileListType : TypeToken<List<RawOtherMemberProfile>>()

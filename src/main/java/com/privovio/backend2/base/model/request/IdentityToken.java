package com.privovio.backend2.base.model.request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The member's id token, a JWT (header.payload.signature, each part base64url): the member's
 * claims are read from its JSON payload. Anything that is not a JWT is read as the payload itself,
 * so the "{}" used before login gives empty claims.
 */
public class IdentityToken {

    private final String originContent;
    private final JsonObject payload;

    public IdentityToken(String originContent) {
        this.originContent = originContent;
        this.payload = parse(originContent);
    }

    /** The token as the server issued it. */
    public String getOriginContent() {
        return originContent;
    }

    /** The member's numeric id as text; empty when unknown. */
    public String getMemberId() {
        return claim("memberId");
    }

    public String getMemberGuid() {
        return claim("memberGuid");
    }

    public String getMemberNickname() {
        return claim("memberNickname");
    }

    /** True when this login created the member. */
    public boolean getIsNewUser() {
        JsonElement value = payload.get("isNewUser");
        // A string claim "true" also counts as true; an absent claim or any other value reads
        // false.
        return value != null && value.isJsonPrimitive() && value.getAsBoolean();
    }

    private String claim(String name) {
        JsonElement value = payload.get(name);
        // An absent claim or a JSON null reads as the empty string, never null.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject parse(String token) {
        try {
            // Exactly three dot-separated parts are decoded as a JWT payload. Any other shape,
            // such as "{}", is parsed as raw JSON.
            String[] parts = token.split("\\.");
            String json = parts.length == 3
                    ? new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)
                    : token;
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}

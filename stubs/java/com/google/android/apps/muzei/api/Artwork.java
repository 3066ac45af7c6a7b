/*
 * Holds only title, byline, image URI and token, fewer fields than Muzei's Artwork.
 */
package com.google.android.apps.muzei.api;

import android.net.Uri;

/**
 * Stand-in for the Muzei API's artwork (its host app, Muzei, is absent here): what a source
 * publishes.
 */
public class Artwork {
    private final String title;
    private final String byline;
    private final Uri imageUri;
    private final String token;

    private Artwork(Builder builder) {
        title = builder.title;
        byline = builder.byline;
        imageUri = builder.imageUri;
        token = builder.token;
    }

    public String getTitle() {
        return title;
    }

    public String getByline() {
        return byline;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public String getToken() {
        return token;
    }

    public static class Builder {
        private String title;
        private String byline;
        private Uri imageUri;
        private String token;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder byline(String byline) {
            this.byline = byline;
            return this;
        }

        public Builder imageUri(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Artwork build() {
            return new Artwork(this);
        }
    }
}

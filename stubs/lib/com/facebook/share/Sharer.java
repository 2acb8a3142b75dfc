// Stand-in for the Facebook SDK's Sharer: only its Result type is used.
package com.facebook.share;

public interface Sharer {
    final class Result {
        public final String postId;

        public Result(String postId) {
            this.postId = postId;
        }
    }
}

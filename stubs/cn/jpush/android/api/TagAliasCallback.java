package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush push service's TagAliasCallback (outside service, not rebuilt): told the
 * result code (0 for success) and the alias and tags that were set.
 */
public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}

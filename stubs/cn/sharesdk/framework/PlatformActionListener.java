package cn.sharesdk.framework;

/**
 * Stand-in for the ShareSDK share service's PlatformActionListener (outside service, not rebuilt).
 * Sharing goes through the system share sheet, which reports no result, so nothing is ever told to
 * a listener and the app overrides no methods of it.
 */
public interface PlatformActionListener {
}

/*
 * Presenters report failures through it without knowing the screen's class.
 */
package szacs.com.common.base;

/**
 * View side of the MVP pair. Every screen can show an error (or short status) message.
 */
public interface BaseView {
    void showErrorWithStatus(String msg);
}

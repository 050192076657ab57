// Stands in for DSBridge-Android's CompletionHandler (the library is served by no registry).
package wendu.dsbridge;

/**
 * Hands the result of an asynchronous JavaScript-callable method back to the page.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);
}

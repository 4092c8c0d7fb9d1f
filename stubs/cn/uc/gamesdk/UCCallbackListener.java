// Stand-in for the UC game SDK's callback type: the UC SDK is not here.
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
    void callback(int statuscode, T data);
}

/*
 * Stand-in for the native library libWq that IPConfig loads. It holds no addresses of its own:
 * each value is a setting read from the environment, and every address defaults to the stub
 * server on this machine.
 *   WQ_SERVER     base URL of the server for all addresses (default http://127.0.0.1:8080/)
 *   WQ_SERVICE_URL, WQ_HMWY_URL, WQ_ONLINE_URL, WQ_UPDATE_URL, WQ_SHARE_URL   one address each
 *   WQ_NAMESPACE  SOAP namespace (default http://127.0.0.1/)
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name, const char *fallback) {
    const char *value = getenv(name);
    if (value == NULL || *value == '\0') value = fallback;
    return (*env)->NewStringUTF(env, value);
}

static const char *server(void) {
    const char *value = getenv("WQ_SERVER");
    return (value == NULL || *value == '\0') ? "http://127.0.0.1:8080/" : value;
}

JNIEXPORT jstring JNICALL Java_com_android_orderlier_util_IPConfig_getNameSpace(JNIEnv *env, jclass cls) {
    return setting(env, "WQ_NAMESPACE", "http://127.0.0.1/");
}

JNIEXPORT jstring JNICALL Java_com_android_orderlier_util_IPConfig_getHMWYUrl(JNIEnv *env, jclass cls) {
    return setting(env, "WQ_HMWY_URL", server());
}

JNIEXPORT jstring JNICALL Java_com_android_orderlier_util_IPConfig_getOnline(JNIEnv *env, jclass cls) {
    return setting(env, "WQ_ONLINE_URL", server());
}

JNIEXPORT jstring JNICALL Java_com_android_orderlier_util_IPConfig_getServiceUrl(JNIEnv *env, jclass cls) {
    return setting(env, "WQ_SERVICE_URL", server());
}

JNIEXPORT jstring JNICALL Java_com_android_orderlier_util_IPConfig_getUpdateServerUrl(JNIEnv *env, jclass cls) {
    return setting(env, "WQ_UPDATE_URL", server());
}

JNIEXPORT jstring JNICALL Java_com_android_orderlier_util_IPConfig_getShare(JNIEnv *env, jclass cls) {
    return setting(env, "WQ_SHARE_URL", server());
}

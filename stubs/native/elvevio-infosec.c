/*
 * Stand-in for the SDK's native library libelvevio-infosec, which can't be had: built for this
 * machine by tools/link-resources.sh so that System.loadLibrary("elvevio-infosec") in UIUtil,
 * HookUtil and RootUtil succeeds. Under Robolectric the Java native methods are replaced by
 * methods returning defaults, so these functions serve a plain JVM only. The hook and root checks
 * look at this process and file system; the asset-host credentials can't be had and stay null.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

static jboolean maps_contain(const char *word) {
    char line[512];
    jboolean found = JNI_FALSE;
    FILE *maps = fopen("/proc/self/maps", "r");
    if (maps == NULL) return JNI_FALSE;
    while (!found && fgets(line, sizeof line, maps) != NULL) found = strstr(line, word) != NULL;
    fclose(maps);
    return found;
}

static jboolean any_exists(const char *const *paths) {
    for (; *paths != NULL; paths++) if (access(*paths, F_OK) == 0) return JNI_TRUE;
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_elvevio_basesdklib_security_util_HookUtil_checkFrda(JNIEnv *env, jclass cls) {
    return maps_contain("frida");
}

JNIEXPORT jboolean JNICALL Java_com_elvevio_basesdklib_security_util_RootUtil_checkZygisk(JNIEnv *env, jobject self) {
    return maps_contain("zygisk");
}

JNIEXPORT jboolean JNICALL Java_com_elvevio_basesdklib_security_util_RootUtil_checkRiru(JNIEnv *env, jobject self) {
    return maps_contain("riru");
}

JNIEXPORT jboolean JNICALL Java_com_elvevio_basesdklib_security_util_RootUtil_checkRC1(JNIEnv *env, jobject self) {
    static const char *const su[] = {"/system/bin/su", "/system/xbin/su", "/sbin/su", NULL};
    return any_exists(su);
}

JNIEXPORT jboolean JNICALL Java_com_elvevio_basesdklib_security_util_RootUtil_checkRC2(JNIEnv *env, jobject self) {
    static const char *const magisk[] = {"/sbin/.magisk", "/data/adb/magisk", NULL};
    return any_exists(magisk);
}

JNIEXPORT jstring JNICALL Java_com_elvevio_basesdklib_util_UIUtil_getAK(JNIEnv *env, jclass cls) {
    return NULL;
}

JNIEXPORT jstring JNICALL Java_com_elvevio_basesdklib_util_UIUtil_getAS(JNIEnv *env, jclass cls) {
    return NULL;
}

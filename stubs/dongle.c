/*
 * Stand-in for the vendor's Windows dongle libraries (AG_JNI, AG_JNI_TIME, AG_JNI_NET and
 * BastionNetClient) and for the dongles that they reach, which can't be had here. One source,
 * built under all four names. The dongle of a class is the file CLASS.dongle in the working
 * folder: plugged in while it exists, it holds the seven values of AG_ProgramDongle, one a line.
 * Answers: 0 done, 1 no dongle plugged, 2 the dongle is blank or holds other values.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define N 7
#define LEN 256

static int readDongle(const char *file, char v[N][LEN]) {
    FILE *f = fopen(file, "r");
    int n = 0;
    if (!f) return 1;
    while (n < N && fgets(v[n], LEN, f)) {
        v[n][strcspn(v[n], "\n")] = 0;
        n++;
    }
    fclose(f);
    return n == N ? 0 : 2;
}

static int writeDongle(const char *file, char v[N][LEN], int n) {
    FILE *f = fopen(file, "r");
    int i;
    if (!f) return 1;
    fclose(f);
    f = fopen(file, "w");
    for (i = 0; i < n; i++) fprintf(f, "%s\n", v[i]);
    fclose(f);
    return 0;
}

static void text(JNIEnv *env, jstring s, char *out, int len) {
    const char *c = (*env)->GetStringUTFChars(env, s, 0);
    snprintf(out, len, "%s", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
}

static int program(JNIEnv *env, const char *file, int update, jstring s[N]) {
    char v[N][LEN];
    int i, r = readDongle(file, v);
    if (r == 1 || (update && r == 2)) return r;
    for (i = 0; i < N; i++) text(env, s[i], v[i], LEN);
    return writeDongle(file, v, N);
}

static int protect(JNIEnv *env, const char *file, jstring master, jstring version) {
    char v[N][LEN], m[LEN], ver[LEN];
    int r = readDongle(file, v);
    text(env, master, m, LEN);
    text(env, version, ver, LEN);
    if (r == 1) return 1;
    return r == 0 && !strcmp(v[0], m) && !strcmp(v[5], ver) ? 0 : 2;
}

static jstring detail(JNIEnv *env, const char *file, jstring password) {
    char v[N][LEN], pw[LEN], out[N * LEN] = "";
    int i;
    text(env, password, pw, LEN);
    if (readDongle(file, v) == 0 && !strcmp(v[0], pw)) {
        for (i = 0; i < N; i++) {
            if (i) strcat(out, ",");
            strcat(out, v[i]);
        }
    }
    return (*env)->NewStringUTF(env, out);
}

static int updateMaster(const char *file) {
    char v[N][LEN];
    int r = readDongle(file, v);
    if (r) return r;
    strcpy(v[0], v[4]);
    return writeDongle(file, v, N);
}

static int saveProject(JNIEnv *env, char *project, jstring path, jstring value) {
    char p[LEN], val[4096];
    FILE *f;
    text(env, path, p, LEN);
    text(env, value, val, sizeof val);
    if (!(f = fopen(p, "w"))) return 1;
    fputs(val, f);
    fclose(f);
    strcpy(project, p);
    return 0;
}

static jstring openProject(JNIEnv *env, const char *project) {
    char val[4096] = "";
    FILE *f = project[0] ? fopen(project, "r") : NULL;
    if (f) {
        val[fread(val, 1, sizeof val - 1, f)] = 0;
        fclose(f);
    }
    return (*env)->NewStringUTF(env, val);
}

#define P JNIEnv *env, jobject self
#define S jstring
#define FN(C, type, name) JNIEXPORT type JNICALL Java_ag_memoryhl_##C##_##name

/* The calls that the three classes share. */
#define COMMON(C, FILE) \
    static char C##_project[LEN]; \
    FN(C, jint, AG_1CheckMaster)(P) { char v[N][LEN]; return readDongle(FILE, v); } \
    FN(C, jint, AG_1ProtectData)(P, S m, S ver) { return protect(env, FILE, m, ver); } \
    FN(C, jstring, AG_1masterdetail)(P, S pw) { return detail(env, FILE, pw); } \
    FN(C, jint, AG_1UpdateMaster)(P) { return updateMaster(FILE); } \
    FN(C, jint, AG_1ProjectSave)(P, S path, S value) { return saveProject(env, C##_project, path, value); } \
    FN(C, jstring, AG_1ProjectOpen)(P) { return openProject(env, C##_project); } \
    FN(C, jint, AG_1ProjectReset)(P) { C##_project[0] = 0; return 0; }

/* AG_JNI's and AG_JNI_TIME's: the dongle on this machine. */
#define LOCAL(C, FILE) COMMON(C, FILE) \
    FN(C, jint, AG_1ProgramDongle)(P, S a, S b, S c, S d, S e, S f, S g) { \
        S s[N] = {a, b, c, d, e, f, g}; return program(env, FILE, 0, s); } \
    FN(C, jint, AG_1UpdateDongle)(P, S a, S b, S c, S d, S e, S f, S g) { \
        S s[N] = {a, b, c, d, e, f, g}; return program(env, FILE, 1, s); } \
    FN(C, jint, AG_1FormatDongle)(P) { char v[N][LEN]; return writeDongle(FILE, v, 0); }

LOCAL(AG_1JNI, "AG_JNI.dongle")
LOCAL(AG_1JNI_1TIME, "AG_JNI_TIME.dongle")
FN(AG_1JNI, void, AG_1Exit)(P) { AG_1JNI_project[0] = 0; }

/* AG_JNI_NET's: dllLocal names the network client on Windows; here the dongle is a file too. */
COMMON(AG_1JNI_1NET, "AG_JNI_NET.dongle")
FN(AG_1JNI_1NET, jint, AG_1ProgramDonglenew)(P, S a, S b, S c, S d, S e, S f, S g, S dll) {
    S s[N] = {a, b, c, d, e, f, g}; return program(env, "AG_JNI_NET.dongle", 0, s); }
FN(AG_1JNI_1NET, jint, AG_1UpdateDonglenew)(P, S a, S b, S c, S d, S e, S f, S g, S dll) {
    S s[N] = {a, b, c, d, e, f, g}; return program(env, "AG_JNI_NET.dongle", 1, s); }
FN(AG_1JNI_1NET, jint, AG_1FormatDonglenew)(P, S dll) {
    char v[N][LEN]; return writeDongle("AG_JNI_NET.dongle", v, 0); }

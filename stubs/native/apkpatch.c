/*
 * Stand-in for the native part of com.cundong.utils.PatchUtils (libapkpatch): applies a bsdiff
 * patch (format "BSDIFF40": a 32-byte header, then bzip2-compressed control, diff and extra
 * blocks) to an old file and writes the new file. libbz2 is opened at run time (libbz2.so.1), so
 * the build needs neither its headers nor a link flag.
 * Returns 0 on success, 1 when a file can't be read or written, 2 when the patch is corrupt.
 */
#include <jni.h>
#include <dlfcn.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef void BZFILE;
static BZFILE *(*bz_open)(int *, FILE *, int, int, void *, int);
static int (*bz_read)(int *, BZFILE *, void *, int);
static void (*bz_close)(int *, BZFILE *);

static int load_bz2(void) {
    static const char *names[] = {"libbz2.so.1", "libbz2.so.1.0", "libbz2.so"};
    void *lib = NULL;
    for (int i = 0; i < 3 && lib == NULL; i++) lib = dlopen(names[i], RTLD_NOW);
    if (lib == NULL) return 0;
    bz_open = (BZFILE *(*)(int *, FILE *, int, int, void *, int)) dlsym(lib, "BZ2_bzReadOpen");
    bz_read = (int (*)(int *, BZFILE *, void *, int)) dlsym(lib, "BZ2_bzRead");
    bz_close = (void (*)(int *, BZFILE *)) dlsym(lib, "BZ2_bzReadClose");
    return bz_open && bz_read && bz_close;
}

/* A signed 64-bit number: little-endian magnitude, sign in the top bit of the last byte. */
static long long offtin(const unsigned char *b) {
    long long y = b[7] & 0x7F;
    for (int i = 6; i >= 0; i--) y = y * 256 + b[i];
    return (b[7] & 0x80) ? -y : y;
}

/* Reads exactly len bytes from a bzip2 stream; 0 on success. */
static int bz_read_all(BZFILE *bz, unsigned char *buf, long long len) {
    while (len > 0) {
        int err = 0;
        int want = len > 0x40000000 ? 0x40000000 : (int) len;
        int n = bz_read(&err, bz, buf, want);
        if ((err != 0 && err != 4) || n <= 0) return -1; /* 0 BZ_OK, 4 BZ_STREAM_END */
        buf += n;
        len -= n;
    }
    return 0;
}

/* Opens a bzip2 stream on the patch file, starting at offset. */
static BZFILE *open_block(const char *path, long offset, FILE **fp) {
    int err = 0;
    *fp = fopen(path, "rb");
    if (*fp == NULL) return NULL;
    if (fseek(*fp, offset, SEEK_SET) != 0) return NULL;
    BZFILE *bz = bz_open(&err, *fp, 0, 0, NULL, 0);
    return err == 0 ? bz : NULL;
}

static unsigned char *read_file(const char *path, long long *size) {
    FILE *f = fopen(path, "rb");
    if (f == NULL) return NULL;
    unsigned char *buf = NULL;
    if (fseek(f, 0, SEEK_END) == 0 && (*size = ftell(f)) >= 0 && fseek(f, 0, SEEK_SET) == 0) {
        buf = malloc(*size + 1);
        if (buf != NULL && fread(buf, 1, *size, f) != (size_t) *size) {
            free(buf);
            buf = NULL;
        }
    }
    fclose(f);
    return buf;
}

static int bspatch(const char *oldpath, const char *newpath, const char *patchpath) {
    unsigned char header[32], num[8];
    FILE *fp = fopen(patchpath, "rb"), *cf = NULL, *df = NULL, *ef = NULL;
    if (fp == NULL) return 1;
    size_t got = fread(header, 1, 32, fp);
    fclose(fp);
    if (got != 32 || memcmp(header, "BSDIFF40", 8) != 0) return 2;
    long long ctrllen = offtin(header + 8), datalen = offtin(header + 16), newsize = offtin(header + 24);
    if (ctrllen < 0 || datalen < 0 || newsize < 0 || !load_bz2()) return 2;

    long long oldsize = 0, oldpos = 0, newpos = 0;
    unsigned char *old = read_file(oldpath, &oldsize);
    unsigned char *new = malloc(newsize + 1);
    BZFILE *cb = open_block(patchpath, 32, &cf);
    BZFILE *db = open_block(patchpath, 32 + ctrllen, &df);
    BZFILE *eb = open_block(patchpath, 32 + ctrllen + datalen, &ef);
    int rc = (old == NULL || new == NULL) ? 1 : (cb && db && eb) ? 0 : 2;
    while (rc == 0 && newpos < newsize) {
        long long ctrl[3];
        for (int i = 0; i < 3 && rc == 0; i++) {
            if (bz_read_all(cb, num, 8) != 0) rc = 2;
            ctrl[i] = offtin(num);
        }
        /* ctrl[0] bytes of diff (added to the old bytes), ctrl[1] bytes of extra, then seek
         * ctrl[2] in the old file */
        if (rc != 0 || ctrl[0] < 0 || ctrl[1] < 0 || newpos + ctrl[0] + ctrl[1] > newsize
                || bz_read_all(db, new + newpos, ctrl[0]) != 0) {
            rc = 2;
            break;
        }
        for (long long i = 0; i < ctrl[0]; i++)
            if (oldpos + i >= 0 && oldpos + i < oldsize) new[newpos + i] += old[oldpos + i];
        newpos += ctrl[0];
        oldpos += ctrl[0];
        if (bz_read_all(eb, new + newpos, ctrl[1]) != 0) rc = 2;
        newpos += ctrl[1];
        oldpos += ctrl[2];
    }
    int err;
    if (cb) bz_close(&err, cb);
    if (db) bz_close(&err, db);
    if (eb) bz_close(&err, eb);
    if (cf) fclose(cf);
    if (df) fclose(df);
    if (ef) fclose(ef);
    if (rc == 0) {
        FILE *out = fopen(newpath, "wb");
        if (out == NULL || fwrite(new, 1, newsize, out) != (size_t) newsize) rc = 1;
        if (out != NULL && fclose(out) != 0) rc = 1;
    }
    free(old);
    free(new);
    return rc;
}

JNIEXPORT jint JNICALL Java_com_cundong_utils_PatchUtils_patch(JNIEnv *env, jclass cls,
        jstring oldPath, jstring newPath, jstring patchPath) {
    const char *o = (*env)->GetStringUTFChars(env, oldPath, NULL);
    const char *n = (*env)->GetStringUTFChars(env, newPath, NULL);
    const char *p = (*env)->GetStringUTFChars(env, patchPath, NULL);
    int rc = bspatch(o, n, p);
    (*env)->ReleaseStringUTFChars(env, oldPath, o);
    (*env)->ReleaseStringUTFChars(env, newPath, n);
    (*env)->ReleaseStringUTFChars(env, patchPath, p);
    return rc;
}

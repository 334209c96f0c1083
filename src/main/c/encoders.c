#include <jni.h>
#include <stdlib.h>
#include <gsm.h>
#include <vo-aacenc/voAAC.h>
#include <vo-aacenc/cmnMemory.h>

#define JNI(type, cls, name) JNIEXPORT type JNICALL Java_com_galdalio_broadcaster_##cls##_##name

typedef struct {
    VO_HANDLE handle;
    jbyte config[2];
} Aac;

static VO_AUDIO_CODECAPI api;
static VO_MEM_OPERATOR memOperator = { cmnMemAlloc, cmnMemFree, cmnMemSet, cmnMemCopy, cmnMemCheck };
static const int sampleRates[] = { 96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000 };

static jfieldID privData(JNIEnv *env, jobject obj) {
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), "privData", "J");
}

static void *getPrivData(JNIEnv *env, jobject obj) {
    return (void *) (*env)->GetLongField(env, obj, privData(env, obj));
}

static void setPrivData(JNIEnv *env, jobject obj, void *data) {
    (*env)->SetLongField(env, obj, privData(env, obj), (jlong) data);
}

JNI(void, AacEncoder, init)(JNIEnv *env, jobject obj, jint sampleRate, jint bitRate, jboolean isADTS) {
    Aac *aac = malloc(sizeof(Aac));
    VO_CODEC_INIT_USERDATA userData = { VO_IMF_USERMEMOPERATOR, &memOperator };
    AACENC_PARAM param = { sampleRate, bitRate, 1, isADTS };
    int index = 0;
    while (index < 11 && sampleRates[index] != sampleRate) {
        index++;
    }
    aac->config[0] = 2 << 3 | index >> 1;
    aac->config[1] = (index & 1) << 7 | 1 << 3;
    voGetAACEncAPI(&api);
    api.Init(&aac->handle, VO_AUDIO_CodingAAC, &userData);
    api.SetParam(aac->handle, VO_PID_AAC_ENCPARAM, &param);
    setPrivData(env, obj, aac);
}

JNI(jint, AacEncoder, getMPEG4AudioSpecificConfig)(JNIEnv *env, jobject obj, jbyteArray bs) {
    (*env)->SetByteArrayRegion(env, bs, 0, 2, ((Aac *) getPrivData(env, obj))->config);
    return 2;
}

JNI(jint, AacEncoder, encode)(JNIEnv *env, jobject obj, jbyteArray inPCM, jint inPCMOffset, jint inPCMLen, jbyteArray outAAC) {
    Aac *aac = getPrivData(env, obj);
    jbyte *pcm = (*env)->GetByteArrayElements(env, inPCM, NULL);
    VO_CODECBUFFER input = { (VO_PBYTE) pcm + inPCMOffset, inPCMLen };
    VO_BYTE frame[1024];
    VO_CODECBUFFER output = { frame, sizeof(frame) };
    jint written = 0;
    api.SetInputData(aac->handle, &input);
    while (api.GetOutputData(aac->handle, &output, NULL) == VO_ERR_NONE) {
        (*env)->SetByteArrayRegion(env, outAAC, written, output.Length, (jbyte *) frame);
        written += output.Length;
        output.Length = sizeof(frame);
    }
    (*env)->ReleaseByteArrayElements(env, inPCM, pcm, JNI_ABORT);
    return written;
}

JNI(void, AacEncoder, close)(JNIEnv *env, jobject obj) {
    Aac *aac = getPrivData(env, obj);
    if (aac != NULL) {
        api.Uninit(aac->handle);
        free(aac);
        setPrivData(env, obj, NULL);
    }
}

JNI(void, GsmEncoder, init)(JNIEnv *env, jobject obj) {
    setPrivData(env, obj, gsm_create());
}

JNI(jint, GsmEncoder, encode)(JNIEnv *env, jobject obj, jbyteArray inPCM, jint inPCMOffset, jint inPCMLen, jbyteArray outGsm) {
    gsm_signal samples[160];
    gsm_frame frame;
    jint written = 0;
    for (jint i = 0; i + 320 <= inPCMLen; i += 320, written += 33) {
        (*env)->GetByteArrayRegion(env, inPCM, inPCMOffset + i, 320, (jbyte *) samples);
        gsm_encode(getPrivData(env, obj), samples, frame);
        (*env)->SetByteArrayRegion(env, outGsm, written, 33, (jbyte *) frame);
    }
    return written;
}

JNI(void, GsmEncoder, close)(JNIEnv *env, jobject obj) {
    gsm_destroy(getPrivData(env, obj));
    setPrivData(env, obj, NULL);
}

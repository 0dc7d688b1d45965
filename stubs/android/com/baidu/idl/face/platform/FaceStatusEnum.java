/*
 * Stand-in for Baidu face SDK's FaceStatusEnum (com.baidu.idl.face.platform, not served by any
 * registry): how a liveness capture ended.
 */
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    /** A face picture was captured. */
    OK,
    /** No face was found in time. */
    Error_DetectTimeout,
    /** The liveness actions were not done in time. */
    Error_LivenessTimeout,
    /** The whole capture took too long. */
    Error_Timeout
}

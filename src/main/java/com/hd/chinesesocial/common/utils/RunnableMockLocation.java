package com.hd.chinesesocial.common.utils;

/**
 * The type of MapLocationListener's runnableMockLocation field, which nothing sets or runs.
 */
public class RunnableMockLocation {
}

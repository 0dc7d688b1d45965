/*
 * One filter option row: its shown text and whether it is marked.
 */
package com.hd.chinesesocial.onLine;

public class SingleFilterBean {
    public String name;
    public boolean isChoice = false;
}

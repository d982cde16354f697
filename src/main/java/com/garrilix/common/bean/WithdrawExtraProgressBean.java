/*
 * A mutable row of text and status. status is a plain int, so nothing stops a value outside the
 * three documented states, and a new row starts at 0.
 */
package com.garrilix.common.bean;

/** One row of the video progress list; status 0 not started, 1 current, 2 done. */
public class WithdrawExtraProgressBean {
    private String text;
    private int status;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}

package com.zalbetor.huimai.bean;

/**
 * The user's points, sign-in streak and today's sign-in state (signed 0: done today).
 */
public class DeskBean {
    private String point;
    private int sequent_signed_days;
    private int signed;

    public String getPoint() {
        return point;
    }

    public int getSequent_signed_days() {
        return sequent_signed_days;
    }

    public int getSigned() {
        return signed;
    }
}

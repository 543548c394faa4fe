/*
 * Carries five display lines for the product block as plain properties. Setters store values as
 * given, and an unset line stays null.
 */
package com.valreto.itaian.lto;

/**
 * The product block of DetailActivity, one line each.
 */
public class DetailMoreTransLto {
    /**
     * No value is checked or formatted here; callers decide what each line shows.
     */
    private String info1;
    private String info2;
    private String info3;
    private String info4;
    private String info5;

    public String getInfo1() {
        return info1;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    public String getInfo2() {
        return info2;
    }

    public void setInfo2(String info2) {
        this.info2 = info2;
    }

    public String getInfo3() {
        return info3;
    }

    public void setInfo3(String info3) {
        this.info3 = info3;
    }

    public String getInfo4() {
        return info4;
    }

    public void setInfo4(String info4) {
        this.info4 = info4;
    }

    public String getInfo5() {
        return info5;
    }

    public void setInfo5(String info5) {
        this.info5 = info5;
    }
}

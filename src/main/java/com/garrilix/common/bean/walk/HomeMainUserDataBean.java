/*
 * Holds mostly read-only header values. Only gold and the ints yundongRedTime and sqhbResiduetime
 * have setters, so callers can change them in place on the loaded object; for example, 30 can be
 * lowered to 29 without a reload. sign_data nests a SignInDataHomeBean and is null when that block
 * is absent. bind_zfb also exists inside SignInDataHomeBean and inside each DailyGold; these are
 * separate fields, and nothing keeps them in step.
 */
package com.garrilix.common.bean.walk;

import com.garrilix.common.bean.SignInDataHomeBean;

/**
 * The user part of the home header, as the backend sends it.
 */
public class HomeMainUserDataBean {
    private String kf_url;
    private int yundongRedTime;
    private int gold;
    private SignInDataHomeBean sign_data;
    private int qdtctc_cp_num;
    private boolean sign_pop_switch;
    private boolean bind_zfb;
    private String pfhbIcon;
    private boolean baiYuanFinish;
    private String kspzglq_btn_text;
    private String sign_hot;
    private int sqhbResiduetime;

    public String getKf_url() { return kf_url; }
    public int getYundongRedTime() { return yundongRedTime; }
    public void setYundongRedTime(int yundongRedTime) { this.yundongRedTime = yundongRedTime; }
    public int getGold() { return gold; }
    public void setGold(int gold) { this.gold = gold; }
    public SignInDataHomeBean getSign_data() { return sign_data; }
    public int getQdtctc_cp_num() { return qdtctc_cp_num; }
    public boolean isSign_pop_switch() { return sign_pop_switch; }
    public boolean isBind_zfb() { return bind_zfb; }
    public String getPfhbIcon() { return pfhbIcon; }
    public boolean isBaiYuanFinish() { return baiYuanFinish; }
    public String getKspzglq_btn_text() { return kspzglq_btn_text; }
    public String getSign_hot() { return sign_hot; }
    public int getSqhbResiduetime() { return sqhbResiduetime; }
    public void setSqhbResiduetime(int sqhbResiduetime) { this.sqhbResiduetime = sqhbResiduetime; }
}

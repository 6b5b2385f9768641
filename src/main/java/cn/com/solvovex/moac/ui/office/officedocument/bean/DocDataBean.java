package cn.com.solvovex.moac.ui.office.officedocument.bean;

public class DocDataBean {

   private String tplabel;
   private String sysj;
   private String tlsj;
   private String piid;
   private String candidate_user_id;
   private String description_;
   private String wcsx;
   /**
    * Passed through DateUtils.s2d2s before it is shown in tv_start_date, as wcsx is for tv_wcsx.
    */
   private String task_create_time;
   private String tpid;
   private String assignee_user_id;
   private String proc_def_id_;
   private String sfxs;
   private String rowno;
   private String eid;
   private String alarmtype;
   private String entranceid;
   private String rootpiid;
   private String pistartappid;
   private String tid;
   private String jjcd;
   private String adid;



   /**
    * Several names from here on (bjbz, mj, fwdwmc, wh, bt) also appear as String fields in
    * DocDetailBean.GwinfoBean; no mapping between the two classes is made here.
    */
   private String jngwlx;

   private String nd;

   private String gwjsid;

   private String jsrxm;

   private String yfrq;

   private String sfcq;

   private String dqclhj;

   private String bt;

   private String flid;

   private String wh;

   private String jssj;

   private String fwdwmc;

   private String xh;

   private String bjbz;

   private String dcgwbz;

   private String yf;

   private String swbw;

   private String bz;

   private String gwid;

   private String mj;

  /**
   * Shown as-is in tv_sysj, with no date conversion, unlike wcsx.
   */
  public String getSysj() {
    return sysj;
  }

  public void setSysj(String sysj) {
    this.sysj = sysj;
  }

  /**
   * Shown as-is in tv_stay_date.
   */
  public String getTlsj() {
    return tlsj;
  }

  public void setTlsj(String tlsj) {
    this.tlsj = tlsj;
  }

  public String getSfxs() {
    return sfxs;
  }

  public void setSfxs(String sfxs) {
    this.sfxs = sfxs;
  }

  public String getPiid() {
    return piid;
  }

  public void setPiid(String piid) {
    this.piid = piid;
  }

  public String getProc_def_id_() {
    return proc_def_id_;
  }

  public void setProc_def_id_(String proc_def_id_) {
    this.proc_def_id_ = proc_def_id_;
  }

  public String getRowno() {
    return rowno;
  }

  public void setRowno(String rowno) {
    this.rowno = rowno;
  }

  public String getEid() {
    return eid;
  }

  public void setEid(String eid) {
    this.eid = eid;
  }

  public String getTpid() {
    return tpid;
  }

  public void setTpid(String tpid) {
    this.tpid = tpid;
  }

  public String getAlarmtype() {
    return alarmtype;
  }

  public void setAlarmtype(String alarmtype) {
    this.alarmtype = alarmtype;
  }

  public String getEntranceid() {
    return entranceid;
  }

  public void setEntranceid(String entranceid) {
    this.entranceid = entranceid;
  }

  public String getCandidate_user_id() {
    return candidate_user_id;
  }

  public void setCandidate_user_id(String candidate_user_id) {
    this.candidate_user_id = candidate_user_id;
  }

  public String getAssignee_user_id() {
    return assignee_user_id;
  }

  public void setAssignee_user_id(String assignee_user_id) {
    this.assignee_user_id = assignee_user_id;
  }

  public String getPistartappid() {
    return pistartappid;
  }

  public void setPistartappid(String pistartappid) {
    this.pistartappid = pistartappid;
  }

  public String getTplabel() {
    return tplabel;
  }

  public void setTplabel(String tplabel) {
    this.tplabel = tplabel;
  }

  public String getRootpiid() {
    return rootpiid;
  }

  public void setRootpiid(String rootpiid) {
    this.rootpiid = rootpiid;
  }

  public String getTid() {
    return tid;
  }

  public void setTid(String tid) {
    this.tid = tid;
  }

  /**
   * Returns the raw code; the adapter maps it to label, drawable and color itself, so a new code
   * needs a new case there.
   */
  public String getJjcd() {
    return jjcd;
  }

  public void setJjcd(String jjcd) {
    this.jjcd = jjcd;
  }

  public String getAdid() {
    return adid;
  }

  public void setAdid(String adid) {
    this.adid = adid;
  }

  /**
   * Returns the raw string; formatting for display happens in the adapter through DateUtils.s2d2s,
   * not here.
   */
  public String getTask_create_time() {
    return task_create_time;
  }

  public void setTask_create_time(String task_create_time) {
    this.task_create_time = task_create_time;
  }

  /**
   * Shown unchanged in tv_ps.
   */
  public String getDescription_() {
    return description_;
  }

  public void setDescription_(String description_) {
    this.description_ = description_;
  }

  public String getJngwlx() {
    return jngwlx;
  }

  public void setJngwlx(String jngwlx) {
    this.jngwlx = jngwlx;
  }

  /**
   * Returns the raw string; the adapter formats it the same way as task_create_time.
   */
  public String getWcsx() {
    return wcsx;
  }

  public void setWcsx(String wcsx) {
    this.wcsx = wcsx;
  }

  public String getYf() {
    return yf;
  }

  public void setYf(String yf) {
    this.yf = yf;
  }

  /**
   * GwinfoBean pairs bjbz with bjbz_content; this record holds only bjbz.
   */
  public String getBjbz() {
    return bjbz;
  }

  public void setBjbz(String bjbz) {
    this.bjbz = bjbz;
  }

  public String getSwbw() {
    return swbw;
  }

  public void setSwbw(String swbw) {
    this.swbw = swbw;
  }

  public String getDcgwbz() {
    return dcgwbz;
  }

  public void setDcgwbz(String dcgwbz) {
    this.dcgwbz = dcgwbz;
  }

  public String getFwdwmc() {
    return fwdwmc;
  }

  public void setFwdwmc(String fwdwmc) {
    this.fwdwmc = fwdwmc;
  }

  public String getXh() {
    return xh;
  }

  public void setXh(String xh) {
    this.xh = xh;
  }

  public String getWh() {
    return wh;
  }

  public void setWh(String wh) {
    this.wh = wh;
  }

  public String getJssj() {
    return jssj;
  }

  public void setJssj(String jssj) {
    this.jssj = jssj;
  }

  public String getFlid() {
    return flid;
  }

  public void setFlid(String flid) {
    this.flid = flid;
  }

  /**
   * GwinfoBean also has a bt field; the two are separate values with no link in code.
   */
  public String getBt() {
    return bt;
  }

  public void setBt(String bt) {
    this.bt = bt;
  }

  public String getDqclhj() {
    return dqclhj;
  }

  public void setDqclhj(String dqclhj) {
    this.dqclhj = dqclhj;
  }

  public String getYfrq() {
    return yfrq;
  }

  public void setYfrq(String yfrq) {
    this.yfrq = yfrq;
  }

  public String getSfcq() {
    return sfcq;
  }

  public void setSfcq(String sfcq) {
    this.sfcq = sfcq;
  }

  public String getJsrxm() {
    return jsrxm;
  }

  public void setJsrxm(String jsrxm) {
    this.jsrxm = jsrxm;
  }

  public String getGwjsid() {
    return gwjsid;
  }

  public void setGwjsid(String gwjsid) {
    this.gwjsid = gwjsid;
  }

  public String getNd() {
    return nd;
  }

  public void setNd(String nd) {
    this.nd = nd;
  }

  public String getBz() {
    return bz;
  }

  public void setBz(String bz) {
    this.bz = bz;
  }

  public String getGwid() {
    return gwid;
  }

  public void setGwid(String gwid) {
    this.gwid = gwid;
  }

  /**
   * GwinfoBean carries mj alongside mj_content; this record holds only mj.
   */
  public String getMj() {
    return mj;
  }

  public void setMj(String mj) {
    this.mj = mj;
  }
}

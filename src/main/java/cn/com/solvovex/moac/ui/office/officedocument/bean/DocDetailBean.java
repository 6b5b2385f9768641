/*
 * Groups three lists for one document. zwfj and swqfj hold records with the same five String
 * fields (fsize, wjbh, wjmc, zlid, url). gwinfo holds GwinfoBean records with fourteen String
 * fields. The class only stores and returns these lists, so each is null until its setter runs,
 * and callers must check before iterating or indexing.
 */
package cn.com.solvovex.moac.ui.office.officedocument.bean;

import java.util.List;

public class DocDetailBean {


	private List<ZwfjBean> zwfj;
	private List<SwqfjBean> swqfj;
	/**
	 * Held as a list; reading a first record with get(0) throws on an empty list, and on a null
	 * one before that.
	 */
	private List<GwinfoBean> gwinfo;

	public List<ZwfjBean> getZwfj() {
		return zwfj;
	}

	public void setZwfj(List<ZwfjBean> zwfj) {
		this.zwfj = zwfj;
	}

	public List<SwqfjBean> getSwqfj() {
		return swqfj;
	}

	public void setSwqfj(List<SwqfjBean> swqfj) {
		this.swqfj = swqfj;
	}

	public List<GwinfoBean> getGwinfo() {
		return gwinfo;
	}

	public void setGwinfo(List<GwinfoBean> gwinfo) {
		this.gwinfo = gwinfo;
	}

	/**
	 * Has the same five fields as SwqfjBean and DocFjBean.FjdsBean, but the types are unrelated,
	 * so a record of one cannot be passed where another is expected.
	 */
	public static class ZwfjBean {

		/**
		 * Size is a String, so any arithmetic or sorting by size needs parsing and a plan for null
		 * or non-numeric text.
		 */
		private String fsize;
		private String wjbh;
		private String wjmc;
		private String zlid;
		private String url;

		public String getZlid() {
			return zlid;
		}

		public void setZlid(String zlid) {
			this.zlid = zlid;
		}

		public String getFsize() {
			return fsize;
		}

		public void setFsize(String fsize) {
			this.fsize = fsize;
		}

		public String getWjbh() {
			return wjbh;
		}

		public void setWjbh(String wjbh) {
			this.wjbh = wjbh;
		}

		public String getWjmc() {
			return wjmc;
		}

		public void setWjmc(String wjmc) {
			this.wjmc = wjmc;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	/**
	 * Same fields as ZwfjBean in a different order; the order does not affect the accessors.
	 */
	public static class SwqfjBean {

		private String fsize;
		private String wjbh;
		private String wjmc;
		private String url;
		private String zlid;

		public String getZlid() {
			return zlid;
		}

		public void setZlid(String zlid) {
			this.zlid = zlid;
		}

		public String getFsize() {
			return fsize;
		}

		public void setFsize(String fsize) {
			this.fsize = fsize;
		}

		public String getWjbh() {
			return wjbh;
		}

		public void setWjbh(String wjbh) {
			this.wjbh = wjbh;
		}

		public String getWjmc() {
			return wjmc;
		}

		public void setWjmc(String wjmc) {
			this.wjmc = wjmc;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	/**
	 * Pairs several fields with a _content twin (bjbz, jjcd, mj, gwlx); each side is set and read
	 * on its own, so nothing keeps the two consistent.
	 */
	public static class GwinfoBean {

		private String bjbz;
		private String bjbz_content;
		private String fwsj;
		private String jjcd;
		private String jjcd_content;
		private String mj;
		private String mj_content;
		private String fwdwmc;
		private String wh;
		private String bjsj;
		private String bt;

		private String wcsx;

		private String gwlx;


		private String gwlx_content;

		/**
		 * Kept as a raw String; this class does no date formatting, unlike the adapter's handling
		 * of DocDataBean.wcsx.
		 */
		public String getWcsx() {
			return wcsx;
		}

		public void setWcsx(String wcsx) {
			this.wcsx = wcsx;
		}

		public String getGwlx_content() {
			return gwlx_content;
		}

		public void setGwlx_content(String gwlx_content) {
			this.gwlx_content = gwlx_content;
		}

		public String getGwlx() {
			return gwlx;
		}

		public void setGwlx(String gwlx) {
			this.gwlx = gwlx;
		}

		public String getBjbz() {
			return bjbz;
		}

		public void setBjbz(String bjbz) {
			this.bjbz = bjbz;
		}

		public String getBjbz_content() {
			return bjbz_content;
		}

		public void setBjbz_content(String bjbz_content) {
			this.bjbz_content = bjbz_content;
		}

		public String getJjcd() {
			return jjcd;
		}

		public void setJjcd(String jjcd) {
			this.jjcd = jjcd;
		}

		public String getFwdwmc() {
			return fwdwmc;
		}

		public void setFwdwmc(String fwdwmc) {
			this.fwdwmc = fwdwmc;
		}

		public String getWh() {
			return wh;
		}

		public void setWh(String wh) {
			this.wh = wh;
		}

		public String getBjsj() {
			return bjsj;
		}

		public void setBjsj(String bjsj) {
			this.bjsj = bjsj;
		}

		public String getBt() {
			return bt;
		}

		public void setBt(String bt) {
			this.bt = bt;
		}

		public String getJjcd_content() {
			return jjcd_content;
		}

		public void setJjcd_content(String jjcd_content) {
			this.jjcd_content = jjcd_content;
		}

		public String getMj_content() {
			return mj_content;
		}

		public void setMj_content(String mj_content) {
			this.mj_content = mj_content;
		}

		/**
		 * Raw String with no parsing, like every field in this class.
		 */
		public String getFwsj() {
			return fwsj;
		}

		public void setFwsj(String fwsj) {
			this.fwsj = fwsj;
		}

		public String getMj() {
			return mj;
		}

		public void setMj(String mj) {
			this.mj = mj;
		}
	}
}

/*
 * Holds two lists for a document: fjds of FjdsBean records with five String fields, and smjds,
 * whose element type is left open.
 */
package cn.com.solvovex.moac.ui.office.officedocument.bean;

import java.util.List;

public class DocFjBean {


	private List<FjdsBean> fjds;

	/**
	 * Typed List<?>, so elements can be read only as Object and nothing but null can be added;
	 * callers must check the type before casting.
	 */
	private List<?> smjds;

	public List<?> getSmjds() {
		return smjds;
	}

	public void setSmjds(List<?> smjds) {
		this.smjds = smjds;
	}

	public List<FjdsBean> getFjds() {
		return fjds;
	}

	public void setFjds(List<FjdsBean> fjds) {
		this.fjds = fjds;
	}

	/**
	 * Same five fields as DocDetailBean.ZwfjBean; fsize is a String here too.
	 */
	public static class FjdsBean {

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
}

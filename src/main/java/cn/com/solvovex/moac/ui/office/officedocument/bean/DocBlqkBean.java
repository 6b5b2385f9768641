/*
 * Holds a list of DataBean records, each with four String fields and plain accessors; nothing is
 * given a value here, so data and every field stay null until a setter is called.
 */
package cn.com.solvovex.moac.ui.office.officedocument.bean;

import java.util.List;

public class DocBlqkBean {


	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean {

		private String dqclhj;
		private String dqclr;
		private String kssj;
		private String dqclrid;

		public String getDqclhj() {
			return dqclhj;
		}

		public void setDqclhj(String dqclhj) {
			this.dqclhj = dqclhj;
		}

		public String getDqclr() {
			return dqclr;
		}

		public void setDqclr(String dqclr) {
			this.dqclr = dqclr;
		}

		public String getKssj() {
			return kssj;
		}

		public void setKssj(String kssj) {
			this.kssj = kssj;
		}

		public String getDqclrid() {
			return dqclrid;
		}

		public void setDqclrid(String dqclrid) {
			this.dqclrid = dqclrid;
		}
	}
}

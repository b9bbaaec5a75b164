/*
 * Generic wrapper for a request's outer envelope. It holds a typed data payload, two numeric
 * result fields (code and status), a message, a banner-ad list and point data. The result fields
 * can only be read, and four predicates sort them into success, token, error and card cases. Each
 * predicate checks on its own, so one response can satisfy several or none.
 */
package com.cytaren.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：请求返回最外层的数据类
 */

public class BaseJson<T> implements Serializable {
	/**
	 * code, status, data and msg have getters but no setters, so they can only be filled from
	 * inside the class or by writing the fields directly.
	 */
	private int code;
	private int status;
	private T data;
	private String msg;
	private List<_adDicBean> _adDic;//通栏广告
	private PointData _pointData;//智币

	public List<_adDicBean> get_adDic() {
		return _adDic;
	}

	public void set_adDic(List<_adDicBean> _adDic) {
		this._adDic = _adDic;
	}

	public PointData get_pointData() {
		return _pointData;
	}

	public void set_pointData(PointData _pointData) {
		this._pointData = _pointData;
	}

	public T getData() {
		return data;
	}

	public int getCode() {
		return code;
	}

	public int getStatus(){
		return status;
	}


	public String getMsg() {
		return msg;
	}

	public boolean isSuccess(){
		// Either field can decide: code 0 with status 200 counts as success, and code 200 with
		// status 400 is both success and error.
		if(200==code||2==code||200==status){
			return true;
		}
		return false;
	}

	public boolean isToken(){
		if(500==code||500==status){
			return true;
		}
		return false;
	}

	public boolean isError(){
		// Code 1 counts as an error only through code; a status of 1 does not.
		if(400==code||400==status||1==code){
			return true;
		}
		return false;
	}

	public boolean isCard(){//专属体验卡
		if(604==code||604==status){
			return true;
		}
		return false;
	}

	/**
	 * Non-static inner class, so each ad instance is tied to a BaseJson instance.
	 */
	public class  _adDicBean{
		private String id;
		private String img;
		private String name;
		private String link;//url
		private int forceView;//1持续显示  3:1小时6:3天0：一次
		private int needLogin;//广告位是否需要登录才可查看

		public int getNeedLogin() {
			return needLogin;
		}

		public void setNeedLogin(int needLogin) {
			this.needLogin = needLogin;
		}

		public int getForceView() {
			return forceView;
		}

		public void setForceView(int forceView) {
			this.forceView = forceView;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}

	}

}

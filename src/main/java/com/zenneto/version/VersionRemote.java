/*
 * Holds the newest version the server advertises as a lazily created singleton and compares its
 * code with the local version code. setAll fills every field in one call and returns the instance
 * for chaining. clear drops the instance, so the next getInstance starts with code 0 and null
 * strings.
 */
package com.zenneto.version;

// 远程较新版本信息
public class VersionRemote {
	// 较新版本的名称
	private String name;
	// 较新版本的code
	private int code;
	// 较新版本的下载链接
	private String apk;
	// 较新版本的更新信息
	private String des;

	// 单例
	private static VersionRemote inst = null;

	// 获取单例
	public static VersionRemote getInstance() {
		if (null == inst) {
			inst = new VersionRemote();
		}
		return inst;
	}

	// 类清空函数
	public static void clear() {
		inst = null;
	}

	private VersionRemote() {

	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	// 返回该版本的版本名
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getApk() {
		return apk;
	}

	public void setApk(String apk) {
		this.apk = apk;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	// 设置所有信息的便利函数
	public VersionRemote setAll(int code, String name, String apk, String des) {
		this.setCode(code);
		this.setName(name);
		this.setApk(apk);
		this.setDes(des);

		return this;
	}

	// 是否有高版本
	public boolean hasNew() {
		// With local code 5 and remote code 7, hasNew is true and isNewest is false; a remote code
		// lower than the local one makes both false.
		return VersionLocal.getInstance().getCode() < this.code;
	}

	// 是否为最高版本
	public boolean isNewest() {
		return VersionLocal.getInstance().getCode() == this.code;
	}
}

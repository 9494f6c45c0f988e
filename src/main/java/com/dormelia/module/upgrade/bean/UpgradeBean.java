/*
 * Holds the upgrade server's reply as parsed from JSON: version string, forced flag, download URL,
 * description and size text, exposed through getter and setter pairs.
 */
package com.dormelia.module.upgrade.bean;

public class UpgradeBean {

	String VersionNo;
	/**
	 * When true and the check ran with flag 1, declining exits the app and installing kills the
	 * process.
	 */
	boolean IsMust;
	String PackageUrl;
	String UpgradeDescription;
	String PackageSize;

	public String getVersionNo() {
		return VersionNo;
	}

	public void setVersionNo(String VersionNo) {
		this.VersionNo = VersionNo;
	}

	public boolean isMust() {
		return IsMust;
	}

	public void setIsMust(boolean IsMust) {
		this.IsMust = IsMust;
	}

	public String getPackageUrl() {
		return PackageUrl;
	}

	public void setPackageUrl(String PackageUrl) {
		this.PackageUrl = PackageUrl;
	}

	public String getUpgradeDescription() {
		return UpgradeDescription;
	}

	public void setUpgradeDescription(String UpgradeDescription) {
		this.UpgradeDescription = UpgradeDescription;
	}

	public String getPackageSize() {
		return PackageSize;
	}

	public void setPackageSize(String packageSize) {
		PackageSize = packageSize;
	}
}

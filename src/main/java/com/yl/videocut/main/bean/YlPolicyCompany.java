/*
 * Plain holder for one company record with remark, name, address and phone, all strings that stay
 * null until their setters run.
 */
package com.yl.videocut.main.bean;

/**
 * 客户信息（R.string.companys 解密后的列表项），remark 中含渠道号
 */
public class YlPolicyCompany {
    private String remark;
    private String company;
    private String address;
    private String phone;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

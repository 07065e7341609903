/*
 * A serializable record of one photo: name, file path, selection flag, and a date string that the
 * grid adapter fills with the selection time in milliseconds. The getters and setters do no
 * validation.
 */
package com.yl.videocut.scanner.bean;

import java.io.Serializable;

public class CheckedPhotoBean implements Serializable{
    private String _date;
    private String _name;
    private String _path;
    /**
     * Defaults to false, so a newly created photo starts unticked.
     */
    private boolean _check;

    public String get_date() {
        return _date;
    }

    public void set_date(String _date) {
        this._date = _date;
    }

    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public String get_path() {
        return _path;
    }

    public void set_path(String _path) {
        this._path = _path;
    }

    public boolean is_check() {
        return _check;
    }

    public void set_check(boolean _check) {
        this._check = _check;
    }
}

/*
 * Describes one song, filled by parseJson from a JSON object or field by field through setters. It
 * is Serializable and has only String and boolean fields, so the whole object can be written by
 * Java serialization. SongMenuDomain builds these from its response array.
 */
package com.obrarel.puddingmusic.model;

import java.io.Serializable;

import org.json.JSONObject;

public final class SongInfoDomain implements Serializable {

	private String sid; // 歌曲ID号
	private String did;
	private String song; // 歌曲名
	private String singer; // 歌手名
	private String singerPic; // 歌手图片
	private String album;// 专辑名称
	private String albumPic;// 专辑图片
	private String lyric; // 歌词
	private String file; // 文件名称
	private String day; // 日期信息
	private String size; // 文件大小
	/**
	 * loaded starts false and is set only by markLoaded. It is never read from JSON or reset by
	 * parseJson, and shows only in toString as isLoaded.
	 */
	private boolean loaded;// 是否已经下载

	public final void markLoaded() {
		this.loaded = true;
	}

	public final void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * The snake-case keys singer_pic and album_pic map to singerPic and albumPic. Absent keys
	 * become empty strings, and a null json leaves every field, sid included, unchanged.
	 */
	public final void parseJson(JSONObject json) {

		if (null != json) {
			sid = json.optString("sid");
			// did is filled only here and has no getter or setter.
			did = json.optString("did");
			song = json.optString("song");
			singer = json.optString("singer");
			singerPic = json.optString("singer_pic");
			album = json.optString("album");
			albumPic = json.optString("album_pic");
			lyric = json.optString("lyric");
			file = json.optString("file");
			size = json.optString("size");
			day = json.optString("day");
		}
	}

	public final String getSid() {
		return sid;
	}

	public final void setSong(String song) {
		this.song = song;
	}

	public final String getSong() {
		return song;
	}

	public final void setSinger(String singer) {
		this.singer = singer;
	}

	public final String getSinger() {
		return singer;
	}

	public final void setSingerPic(String singerPic) {
		this.singerPic = singerPic;
	}

	public final String getSingerPic() {
		return singerPic;
	}

	public final void setAlbum(String album) {
		this.album = album;
	}

	public final String getAlbum() {
		return album;
	}

	public final void setAlbumPic(String albumPic) {
		this.albumPic = albumPic;
	}

	public final String getAlbumPic() {
		return albumPic;
	}

	public final void setLyric(String lyric) {
		this.lyric = lyric;
	}

	public final String getLyric() {
		return lyric;
	}

	public final void setFile(String file) {
		this.file = file;
	}

	public final String getFile() {
		return file;
	}

	public final void setDay(String day) {
		this.day = day;
	}

	public final String getDay() {
		return day;
	}

	public final void setSize(String size) {
		this.size = size;
	}

	public final String getSize() {
		return size;
	}

	/**
	 * toString labels singerPic and albumPic with their JSON key names and loaded as isLoaded.
	 */
	@Override
	public final String toString() {
		return "SongInfoDomain [sid=" + sid + ", did=" + did + ", song=" + song
				+ ", singer=" + singer + ", singer_pic=" + singerPic
				+ ", album=" + album + ", album_pic=" + albumPic + ", lyric="
				+ lyric + ", file=" + file + ", day=" + day + ", size=" + size
				+ ", isLoaded=" + loaded + "]";
	}
}

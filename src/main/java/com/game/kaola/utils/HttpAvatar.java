/*
 * Downloads an image from a URL with libGDX networking, saves it to a file named after the URL's
 * last path segment, then sets it on the avatar as a texture. The file goes to external storage
 * when that is available, otherwise to local storage. Non-2xx responses, failed or cancelled
 * requests and any exception all end silently without a texture.
 */
package com.game.kaola.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HttpAvatar {

	public void request(String link_avatar, final MyAvatar avatar) {
		Net.HttpRequest httpGet = new Net.HttpRequest(Net.HttpMethods.GET);
		httpGet.setUrl(link_avatar);
		final String url = link_avatar;
		Gdx.net.sendHttpRequest(httpGet, new Net.HttpResponseListener() {
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				int status = httpResponse.getStatus().getStatusCode();
				if (status < 200 || status >= 300) {
					return;
				}
				InputStream input = httpResponse.getResultAsStream();
				try {
					String link_local = linkImage(url);
					FileHandle file;
					if(Gdx.files.isExternalStorageAvailable())
					{
					 file = Gdx.files.external(link_local);// save
					}
					else
					{
						 file = Gdx.files.local(link_local);// save
					}
					// write(false) overwrites any earlier download saved under the same file name.
					BufferedOutputStream bout = new BufferedOutputStream(
							file.write(false));
					BufferedInputStream bin = new BufferedInputStream(input);
					byte[] buffer = new byte[16 * 1024];
					int read = 0;
					while ((read = bin.read(buffer)) > 0) {
						bout.write(buffer, 0, read);
					}
					bout.flush();
					bout.close();
					bin.close();
					
					final FileHandle fi = file;
					// A Texture needs the render thread's GL context, so its creation is posted
					// there rather than run on the thread handling the response.
					Gdx.app.postRunnable(new Runnable() {
						public void run() {
							if(fi.exists()){
								try {
									Texture t = new Texture(fi);
									t.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
									avatar.setTexture(t);
								} catch (Exception e) {
								}
							}
						}
					});
				} catch (Exception e) {
				} finally {
					if (input != null) {
						try {
							input.close();
						} catch (IOException e) {
						}
					}
				}

			}

			public void failed(Throwable t) {
			}

			public void cancelled() {
			}
		});
	}

	private String linkImage(String link) {
		String[] ssspl = link.split("/");
		// Only the last '/'-separated part is kept and added to a fixed prefix; for example,
		// .../pics/42.png becomes the prefix followed by 42.png.
		String link_avatar_ = "bum888/image" + ssspl[ssspl.length - 1];
		return link_avatar_;

	}
}

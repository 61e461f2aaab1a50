/*
 * Turns an encoded shader stream into source text. The stream is copied to a temporary file in the
 * app's files directory, the trailing 4 bytes are dropped, each remaining byte is lowered by one
 * with wraparound, and the temp file is deleted. readSource is synchronized and returns null if
 * any step throws.
 */
package com.nordetix.fontphoto.util;

import android.content.Context;

import com.nordetix.image.filter.shader.ShaderSourceReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShaderReader implements ShaderSourceReader {

	@Override
	public synchronized String readSource(Context context, InputStream input) {
		String result = null;
		
		try {
			result = readDecodedShader(context, input, "wind".length());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	public String readDecodedShader(Context context, InputStream input, final int trailSize)
			throws IOException {
		
		File tmpFile = writeTempFile(context, input);
		
		FileInputStream fis = new FileInputStream(tmpFile);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		byte[] buffer = new byte[1024];
		byte[] outBuffer = new byte[1024];

		// The bytes to keep are split into 1024-byte chunks with a partial last one. A 2,054-byte
		// file keeps 2,050: two full chunks and a third of 2 bytes.
		long inputSize = tmpFile.length() - trailSize;
		int residual = (int) (inputSize % 1024);

		int chunksSize = (int) (inputSize >> 10);
		if (residual != 0) {
			chunksSize++;
		}

		int total = 1;
		int count;
		while (total <= chunksSize) {
			count = fis.read(buffer);
			if (count <= 0) {
				break;
			}
			if (residual != 0 && total == chunksSize) {
				// last chunk, read the residual bytes
				count = residual;
			}

			for (int i = 0; i < count; i++) {
				int val = buffer[i];
				// Java bytes are signed, so this subtracts one modulo 256: 0x42 becomes 0x41 and
				// 0x00 wraps to 0xFF.
				byte b = (byte) ((val == 0) ? 0xFF : ((val - 1)));
				outBuffer[i] = b;
			}

			baos.write(outBuffer, 0, count);

			total++;
		}

		baos.close();
		fis.close();
		tmpFile.delete();

		return new String(baos.toByteArray());
	}
	
	private File writeTempFile(Context context, InputStream input) throws IOException {
		File tmpDir = context.getFilesDir();
		// createTempFile already creates the file, so it is deleted and made again empty before
		// copying.
		File tmpFile = File.createTempFile("shader", ".temp", tmpDir);
		if (tmpFile.exists()) {
			tmpFile.delete();
		}
		
		tmpFile.createNewFile();
		
		boolean written = false;
		try {
			FileOutputStream tmpOutput = new FileOutputStream(tmpFile);
			try {
				byte[] buffer = new byte[1024];
				int count;
				while ((count = input.read(buffer)) != -1) {
					tmpOutput.write(buffer, 0, count);
					tmpOutput.flush();
				}
		
			} finally {
				tmpOutput.close();
			}
			written = true;
		} finally {
			if (!written) {
				tmpFile.delete();
			}
			input.close();
		}
		return tmpFile;
	}

}

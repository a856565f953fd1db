/*
 * Sends HTTP GET, form-encoded POST and multipart upload requests, and returns the response body
 * as bytes or as a string. For status codes it recognises (404, 503, and 500 for form POST), it
 * returns a built JSON body of the form {"data":"","info":message,"status":code} with a localized
 * message, so callers parse a single shape. The multipart methods turn any exception into the same
 * shape with status 600. The public static timeouts connectTimeout and socketTimeout
 * (milliseconds) are read at each request, so changing them affects every later call. When
 * ConnectionManager.DEBUG_LOG is on, each request path is also recorded through NetRecordWriter.
 */
package com.qualarel.didi.business.common.net;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.ImageCompressor;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.debug.NetRecordWriter;
import com.mellalix.xmpp.core.manager.ConnectionManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

public class HttpUtil {

    /**
     * UTF-8 is passed down as the parameter named GBK and used to URL-encode POST values and to
     * decode the POST response.
     */
    private static String charset = "UTF-8";
    /**
     * 链接超时
     */
    public static int connectTimeout = 30000;

    /**
     * 读取超时
     */
    public static int socketTimeout = 30000;


    /**
     * 发送GET请求
     * 
     * @param path
     * @return byte[]
     * @throws Exception
     */
    public static byte[] httpGet(String path) {
        // Returns null when the status is something other than 200, 404 or 503. Failures are
        // thrown as unchecked exceptions.
        return doGet(path, charset);
    }

    /**
     * 发送GET请求
     * 
     * @param path
     *            请求路径
     * @return byte[]
     * @throws Exception
     */
    private static byte[] doGet(String path, String GBK) {
        HttpClient httpClient;
        HttpResponse response;
        byte[] datas = null;
        int stateCode = 0;
        String errorMessage = "";
        try {
            Logger.info("HttpRequestResult", "path=" + path);
            HttpGet httpGet = new HttpGet(path);
            if (ConnectionManager.DEBUG_LOG) {
                NetRecordWriter.writeRecord("httpGetFromServer   " + path);
            }
            // Both timeouts are set on the request's own params, and a new DefaultHttpClient is
            // created for each call.
            httpGet.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT,
                    HttpUtil.socketTimeout);
            httpGet.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT,
                    HttpUtil.connectTimeout);
            httpClient = new DefaultHttpClient();

            response = httpClient.execute(httpGet);
            stateCode = response.getStatusLine().getStatusCode();
            // Only status 200 yields the real body, which is read fully into memory in 1024-byte
            // chunks. Any code not listed leaves datas null.
            switch (stateCode) {
                case 200:
                    // 获得响应消息实体
                    HttpEntity entity = response.getEntity();

                    // 获取响应流
                    InputStream is = entity.getContent();

                    int len = -1;
                    byte[] buffer = new byte[1024];
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    while ((len = is.read(buffer)) != -1) {
                        baos.write(buffer, 0, len);
                        baos.flush();
                    }
                    datas = baos.toByteArray();
                    baos.close();
                    is.close();
                    break;

                case 404:
                    errorMessage = BusinessApplication.getInstance().getString(
                            R.string.network_problem);
                    // For example, a 404 produces {"data":"","info":"<network_problem
                    // text>","status":404}, encoded with the platform default charset.
                    datas = ("{\"data\":\"\",\"info\":\"" + errorMessage + "\",\"status\":404}")
                            .getBytes();
                    break;
                case 503:
                    errorMessage = BusinessApplication.getInstance().getString(
                            R.string.network_connect_timeout);
                    datas = ("{\"data\":\"\",\"info\":\"" + errorMessage + "\",\"status\":503}")
                            .getBytes();
                    break;
            }
            // Shutting down the connection manager releases the per-call client once the body has
            // been read.
            httpClient.getConnectionManager().shutdown();
            String result = datas == null ? null : new String(datas);
            Logger.info("HttpRequestResult", "code=" + stateCode + " ，result=" + result);
            return datas;
        } catch (Throwable t) {
            // rethrow itself throws, so this throw is never reached. It only lets the compiler
            // accept that the method does not fall through.
            throw rethrow(t);
        }
    }

    /**
     * 发送POST请求
     * 
     * @param path
     *            请求路径
     * @param params
     *            请求参数
     * @return byte[]
     * @throws IOException
     * @throws Exception
     */
    public static byte[] httpPost(String path, Map<String, String> params) throws IOException {
        return doPost(path, params, charset);
    }

    /**
     * 发送POST请求
     * 
     * @param path
     * @param params
     * @param GBK
     * @return byte[]
     * @throws IOException
     */
    private static byte[] doPost(String path, Map<String, String> params, String GBK)
            throws IOException {
        Logger.info("HttpRequestResult", "url=" + path);
        byte[] entitydata = null;
        StringBuilder sb = new StringBuilder();
        // parmas 为null 时做非空判断
        if (params != null && !params.isEmpty()) {
            // Keys are appended as they are, and only the values are URL-encoded. For example,
            // {a:"1", b:"x y"} becomes "a=1&b=x+y", in the map's iteration order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(entry.getKey()).append("=");
                // 注意这里需要将参数名值进行URL编码
                sb.append(URLEncoder.encode(entry.getValue(), GBK));
                sb.append("&");
            }
            // This removes the trailing '&' left by the last entry. A null or empty map skips the
            // loop and sends an empty body with Content-Length 0.
            sb.deleteCharAt(sb.length() - 1);
        }
        Logger.info("HttpRequestResult", "normalHttpPost=" + sb.toString());
        entitydata = sb.toString().getBytes();

        URL url = new URL(path);
        // 通过远程url连接对象打开连接
        HttpURLConnection httpURLConnection;
        int resoultCode = 0;
        byte retDatas[];
        OutputStream outputStream;
        String errorMessage;
        ByteArrayOutputStream baos;

        if (ConnectionManager.DEBUG_LOG) {
            NetRecordWriter.writeRecord("httpPostFromServer   1  " + path);
        }

        httpURLConnection = (HttpURLConnection)url.openConnection();

        // 设置连接请求超时的时长
        httpURLConnection.setConnectTimeout(HttpUtil.connectTimeout);
        // 设置请求的方式
        httpURLConnection.setRequestMethod("POST");
        // Unlike doGet and the multipart methods, doPost applies only connectTimeout and sets no
        // read timeout.
        httpURLConnection.setDoOutput(true);
        // 设置数据类型
        httpURLConnection.setRequestProperty("Content-Type",
                "application/x-www-form-urlencoded;charset=UTF-8");

        // 设置数据大小
        httpURLConnection.setRequestProperty("Content-Length", entitydata.length + "");

        // 获得输出流，向服务器输出数据
        outputStream = httpURLConnection.getOutputStream();
        outputStream.write(entitydata);

        outputStream.flush();

        // 获得服获得你响应码
        httpURLConnection.connect();
        // The body has already been written through getOutputStream. getResponseCode waits for the
        // server's status line.
        resoultCode = httpURLConnection.getResponseCode();
        String errormessage404 = BusinessApplication.getInstance().getString(
                R.string.network_problem);
        String errormessage503 = BusinessApplication.getInstance().getString(
                R.string.network_connect_timeout);
        switch (resoultCode) {

            case 404:
                retDatas = ("{\"data\":\"\",\"info\":\"" + errormessage404 + "\",\"status\":404}")
                        .getBytes();
                break;
            // A 500 reuses the network_problem message but reports status 500.
            case 500:
                retDatas = ("{\"data\":\"\",\"info\":\"" + errormessage404 + "\",\"status\":500}")
                        .getBytes();
                break;
            case 200:
                // 获得服务器响应的结果和数据
                InputStream inputStream = httpURLConnection.getInputStream();
                byte[] buffer = new byte[1024];
                baos = new ByteArrayOutputStream();
                int len = -1;
                while ((len = inputStream.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                    baos.flush();
                }

                // The body is decoded as UTF-8 and re-encoded with the platform default charset,
                // so the returned bytes are in that default charset.
                retDatas = new String(baos.toByteArray(), GBK).getBytes();
                baos.close();
                inputStream.close();

                break;

            case 503:
                retDatas = ("{\"data\":\"\",\"info\":\"" + errormessage503 + "\",\"status\":503}")
                        .getBytes();
                break;
            default:
                // Other codes, for example 401 or 302, give null. IOExceptions from the connection
                // propagate to the caller.
                retDatas = null;
                break;
        }

        httpURLConnection.disconnect();
        String ret = retDatas == null ? null : new String(retDatas);
        Logger.info("HttpRequestResult", "code=" + resoultCode + " ，result=" + ret);
        return retDatas;

    }

    /**
     * 发送Multipart请求
     * 
     * @param path
     *            请求路径
     * @param params
     *            请求参数
     */
    public static String postMultipartBytes(String path, Map<String, String> params,
            byte[] largePic, String picname, String picType) {
        int resoultCode = 0;
        String returnResultString = "";
        String end = "\r\n";
        String twoHyphens = "--";
        String cencodeContentType = picType;
        // A random UUID serves as the multipart boundary, which keeps it unlikely to occur inside
        // the payload.
        String BOUNDARY = UUID.randomUUID().toString();
        // The file part's field name is "file" plus a random int, which can be negative, for
        // example "file-42".
        String cencodeName = "file" + new Random().nextInt();
        // An empty path sends nothing and returns "".
        if (path.equals("")) {
        } else {
            URL url;
            HttpURLConnection conn;
            try {
                url = new URL(path);

                if (ConnectionManager.DEBUG_LOG) {
                    NetRecordWriter.writeRecord("doPost   3 " + path);
                }

                conn = (HttpURLConnection)url.openConnection();
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setConnectTimeout(HttpUtil.connectTimeout); // 设置连接请求超时的时长（毫秒）
                conn.setReadTimeout(HttpUtil.socketTimeout);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setRequestProperty("Content-Type", "multipart/form-data" + "; boundary="
                        + BOUNDARY);

                StringBuilder sb = new StringBuilder();
                // params is iterated without a null check. Each entry becomes a part of the form
                // "--BOUNDARY", a Content-Disposition header with the key, a blank line, and the
                // value followed by CRLF.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    sb.append(twoHyphens + BOUNDARY + "\r\n");
                    sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n"
                            + "\r\n");
                    sb.append(entry.getValue());
                    sb.append("\r\n");
                }
                // This opens the boundary for the file part that follows.
                sb.append(twoHyphens + BOUNDARY + "\r\n");

                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                dos.write(sb.toString().getBytes());

                // With an empty picname, the file part, the closing boundary and the response read
                // are all skipped, so the method returns "" and logs code 0. A null picname throws
                // here and ends in the status-600 result.
                if (picname.equals("") || picname.equals(null)) {

                } else {
                    dos.writeBytes("Content-Disposition: form-data; name=\"" + cencodeName
                            + "\"; filename=\"" + picname + "\"\r\nContent-Type: "
                            + cencodeContentType);
                    dos.write(largePic, 0, largePic.length);
                    dos.writeBytes("\r\n");
                    dos.writeBytes(twoHyphens + BOUNDARY + twoHyphens + end);
                    dos.flush();

                    resoultCode = conn.getResponseCode();
                    String errormessage404 = BusinessApplication.getInstance().getString(
                            R.string.network_problem);
                    String errormessage503 = BusinessApplication.getInstance().getString(
                            R.string.network_connect_timeout);
                    // Only 200, 404 and 503 are handled. Any other code returns "".
                    switch (resoultCode) {
                        case 404:
                            returnResultString = "{\"data\":\"\",\"info\":\"" + errormessage404
                                    + "\",\"status\":404}";
                            break;
                        case 200:
                            // 获得服务器响应的结果和数据
                            InputStream inputStream = conn.getInputStream();
                            byte[] buffer = new byte[1024];
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            int len = -1;
                            while ((len = inputStream.read(buffer)) != -1) {
                                baos.write(buffer, 0, len);
                                baos.flush();
                            }

                            // The body is converted to a String with the platform default charset.
                            returnResultString = baos.toString();
                            break;
                        case 503:
                            returnResultString = "{\"data\":\"\",\"info\":\"" + errormessage503
                                    + "\",\"status\":503}";
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, such as a timeout or an unknown host, becomes the status-600
                // JSON. The exception message is not included in it.
                returnResultString = timeoutResponse(e.getMessage());
            }
            Logger.info("HttpRequestResult", "code=" + resoultCode + " ，result="
                    + returnResultString);
        }
        return returnResultString;
    }

    public static String postMultipartFile(String path, Map<String, String> params,
            String filePath, String picType) {
        int resoultCode = 0;
        String returnResultString = "";
        String end = "\r\n";
        String twoHyphens = "--";
        String cencodeContentType = picType;
        String BOUNDARY = UUID.randomUUID().toString();
        String cencodeName = "file" + new Random().nextInt();
        String picname = "";

        String newName = "";
        String newFileName = "";

        if (filePath.equals("")) {
        } else {
            // The upload filename is the last path segment with every ".cach" removed. For
            // example, "/sdcard/img/a.jpg.cach" becomes "a.jpg".
            newName = filePath.substring(filePath.lastIndexOf("/") + 1);
            newFileName = newName;
            if (newName.contains(".cach")) {
                newFileName = newName.replace(".cach", "");
            }

            picname = newFileName;
        }

        if (path.equals("")) {
        } else {
            if (!path.equals("")) {
                path = path + "";
            }

            URL url;
            HttpURLConnection conn;
            try {
                url = new URL(path);

                if (ConnectionManager.DEBUG_LOG) {
                    NetRecordWriter.writeRecord("doPost   4 " + path);
                }
                conn = (HttpURLConnection)url.openConnection();
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setConnectTimeout(HttpUtil.connectTimeout); // 设置连接请求超时的时长（毫秒）
                conn.setReadTimeout(HttpUtil.socketTimeout);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setRequestProperty("Content-Type", "multipart/form-data" + "; boundary="
                        + BOUNDARY);

                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    sb.append(twoHyphens + BOUNDARY + "\r\n");
                    sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n"
                            + "\r\n");
                    sb.append(entry.getValue());
                    sb.append("\r\n");
                }
                sb.append(twoHyphens + BOUNDARY + "\r\n");

                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                dos.write(sb.toString().getBytes());

                // Unlike postMultipartBytes, an empty filePath still sends the closing boundary
                // and reads the response.
                if (filePath.equals("") || filePath.equals(null)) {

                } else {
                    dos.writeBytes("Content-Disposition: form-data; name=\"" + cencodeName
                            + "\"; filename=\"" + picname + "\"\r\nContent-Type: "
                            + cencodeContentType);
                    // The file is streamed from disk in 1024-byte chunks rather than loaded whole.
                    FileInputStream fis = new FileInputStream(filePath);
                    byte[] buffer = new byte[1024];
                    int count = -1;
                    while ((count = fis.read(buffer)) != -1) {
                        dos.write(buffer, 0, count);
                    }
                    dos.writeBytes("\r\n");
                    fis.close();
                }
                dos.writeBytes(twoHyphens + BOUNDARY + twoHyphens + end);
                dos.flush();

                resoultCode = conn.getResponseCode();

                // The body is read whatever the status. HttpURLConnection throws from
                // getInputStream for codes of 400 and above, so those end in the catch below with
                // status 600.
                InputStream inputStream = conn.getInputStream();
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int len = -1;
                while ((len = inputStream.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                    baos.flush();
                }

                returnResultString = baos.toString();

            } catch (Exception e) {
                // Every failure, including error statuses and a missing file, returns the
                // status-600 JSON.
                returnResultString = timeoutResponse(e.getMessage());
            }
            Logger.info("HttpRequestResult", "responseCode=" + resoultCode + ",result="
                    + returnResultString);
        }
        return returnResultString;
    }

    public static String postMultipartFiles(String path, Map<String, String> params,
            List<String> filePathList, String picType) {
        // picnameList stays index-aligned with filePathList. A null filePathList throws here,
        // outside the try.
        List<String> picnameList = new ArrayList<String>();
        String twoHyphens = "--";
        String cencodeContentType = picType;
        String BOUNDARY = UUID.randomUUID().toString();
        String newName = "";
        int num = filePathList.size();
        // The closing delimiter is prebuilt as CRLF, "--BOUNDARY--", CRLF.
        byte data_end[] = new StringBuilder("\r\n" + twoHyphens + BOUNDARY + twoHyphens + "\r\n")
                .toString().getBytes();
        for (int i = 0; i < num; i++) {
            if (filePathList.get(i).equals("")) {
                // Kept in place, so the names stay at their files' indexes.
                picnameList.add("");
            } else {
                newName = filePathList.get(i).substring(
                        filePathList.get(i).lastIndexOf("/") + 1);
                picnameList.add(newName);
            }

        }
        if (path.equals("")) {

        } else {
            if (!path.equals("")) {
                path = path + "";
            }
            URL url;
            HttpURLConnection conn;
            byte retDatas[];
            try {
                url = new URL(path);

                if (ConnectionManager.DEBUG_LOG) {
                    NetRecordWriter.writeRecord("doPost   5 " + path);
                }

                conn = (HttpURLConnection)url.openConnection();

                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setConnectTimeout(HttpUtil.connectTimeout); // 设置连接请求超时的时长（毫秒）
                conn.setReadTimeout(HttpUtil.socketTimeout);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setRequestProperty("Content-Type", "multipart/form-data" + "; boundary="
                        + BOUNDARY);

                StringBuilder sb = new StringBuilder();
                // params may be null here. No boundary is written after the params, because each
                // file part writes its own opening boundary.
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        sb.append(twoHyphens + BOUNDARY + "\r\n");
                        sb.append("Content-Disposition: form-data; name=\"" + entry.getKey()
                                + "\"\r\n" + "\r\n");
                        sb.append(entry.getValue());
                        sb.append("\r\n");
                    }
                }

                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                dos.write(sb.toString().getBytes());
                for (int i = 0; i < num; i++) {

                    if (filePathList.get(i).equals("") || filePathList.get(i).equals(null)) {

                    } else {
                        // Both the field name and the filename are the file's last path segment
                        // with ".cach" removed.
                        String name = "Content-Disposition: form-data;name=\""
                                + picnameList.get(i).replace(".cach", "") + "\";filename=\""
                                + picnameList.get(i).replace(".cach", "") + "\"\r\n";
                        String type = "Content-Type:" + cencodeContentType;
                        String head = twoHyphens + BOUNDARY + "\r\n" + (name + type);

                        dos.write(head.getBytes());
                        // The bytes sent come from ImageCompressor.compressWithAutoQuality, not
                        // from the raw file.
                        byte[] data = ImageCompressor.compressWithAutoQuality(filePathList.get(i));
                        dos.write(data, 0, data.length);
                        dos.writeBytes("\r\n");
                    }
                }
                dos.write(data_end);
                dos.flush();
                dos.close();

                // Closing the stream before reading the status means the full body has been sent.
                int resoultCode = conn.getResponseCode();
                String errormessage404 = BusinessApplication.getInstance().getString(
                        R.string.network_problem);
                String errormessage503 = BusinessApplication.getInstance().getString(
                        R.string.network_connect_timeout);
                switch (resoultCode) {
                    case 404:
                        retDatas = ("{\"data\":\"\",\"info\":\"" + errormessage404
                                + "\",\"status\":404}").getBytes();
                        return new String(retDatas);
                    case 200:
                        // 获得服务器响应的结果和数据
                        InputStream inputStream = conn.getInputStream();
                        InputStreamReader is = new InputStreamReader(inputStream, "utf-8");
                        BufferedReader br = new BufferedReader(is);
                        // Only the first line of a 200 body is returned. An empty body gives null.
                        return br.readLine();
                    case 503:
                        retDatas = ("{\"data\":\"\",\"info\":\"" + errormessage503
                                + "\",\"status\":503}").getBytes();
                        return new String(retDatas);
                    default:
                        // Status codes other than 200, 404 and 503 return "".
                        return "";
                }
            } catch (Exception e) {
                return timeoutResponse(e.getMessage());
            }

        }
        // Reached only when path is empty, and no request is sent.
        return "";
    }

    /**
     * The msg argument is ignored. The result always carries the network_connect_timeout text with
     * status 600.
     */
    private static String timeoutResponse(String msg) {
        String errormessage503 = BusinessApplication.getInstance().getString(
                R.string.network_connect_timeout);
        return "{\"data\":\"\",\"info\":\"" + errormessage503 + "\",\"status\":600}";
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is required.
        // Because the cast is erased, the original Throwable, for example an IOException, is
        // thrown unchanged.
        throw (T) thrown;
    }

}

/*
 * Draws a frame from an l_2 texture onto each EGL surface in that texture's Surface-to-EGLSurface
 * map, then onto the texture's own surface. A SuperResolver can process the frame first.
 * createPrograms builds an external-texture (OES) program and, when use2dProgram is set, a plain
 * 2D program; drawFrame picks one of them on each call. renderTexture is the per-frame path: it
 * updates the texture image, chooses the source texture id (the super-resolved output or the
 * original), draws, and reports success from glGetError. Message 12 in handleMessage creates or
 * replaces the SuperResolver, so srAlgType, superResolver and needsSrReset are shared between
 * handleMessage and renderTexture.
 */
package sdk.player.core.video.render.texture;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Message;
import android.view.Surface;

import com.bytedance.sdk.dp.proguard.ch.l_2;

import java.util.Map;

import sdk.player.core.video.render.gl.GlUtils;

import static android.opengl.GLES20.*;

/**
 * 纹理渲染器：把外部纹理（可选先经超分处理）绘制到已绑定的各个 Surface。
 */
@TargetApi(18)
public class DataBindingBase extends BaseRenderer {
    /**
     * true : 超分初始化失败，下次绘制时需通知纹理
     */
    public boolean needsSrReset = false;

    /**
     * Set only by message 12 after a successful init, and cleared by releaseSuperResolver or by a
     * failed init. While it is null, renderTexture skips super resolution and draws the original
     * texture.
     */
    public SuperResolver superResolver = null;
    //超分算法类型
    public int srAlgType = 3;

    //构造函数
    public DataBindingBase(boolean autoSyncWidthHeight, int videoRotation) {
        // Both arguments are only forwarded to BaseRenderer; this class reads neither.
        super(autoSyncWidthHeight, videoRotation);
    }

    //释放GL
    @Override
    public void releaseGl() {
        Logger2.log("TextureRenderer", "delete program");
        // Only program ids above zero are deleted, so a program that was never created (id 0) is
        // skipped.
        if (oesProgram > 0) {
            glDeleteProgram(oesProgram);
        }
        if (program2d > 0) {
            glDeleteProgram(program2d);
        }
    }

    //初始化
    @Override
    public synchronized void init() {
        // Delegates entirely to BaseRenderer.init while holding this object's monitor.
        super.init();
    }

    //绘制
    public final void drawFrame(int textureId, l_2 texture, boolean isSRTex, int viewHeight, int viewWidth) {
        // Both branches clear to transparent black, set the viewport to the full view size, feed
        // the shared quad buffers and draw four vertices as a triangle strip. They differ only in
        // program, texture target and whether the transform matrix is applied. isSRTex true needs
        // program2d, which exists only when use2dProgram was set in createPrograms; renderTexture
        // passes true only under that same condition.
        if (isSRTex) {
            // 绘制超分结果
            glUseProgram(program2d);
            glClearColor(0f, 0f, 0f, 0f);
            glClear(GL_COLOR_BUFFER_BIT);

            glViewport(0, 0, viewWidth, viewHeight);
            // Rewinding is needed because glVertexAttribPointer reads a client-side Buffer from
            // its current position.
            vertexBuffer.position(0);
            // A stride of 12 is three floats of 4 bytes per vertex; the texture coordinates below
            // use 2 × 4 = 8.
            glVertexAttribPointer(positionAttr2d, 3, GL_FLOAT, false, 12, vertexBuffer);
            glEnableVertexAttribArray(positionAttr2d);
            texCoordBuffer.position(0);
            glVertexAttribPointer(texCoordAttr2d, 2, GL_FLOAT, false, 8, texCoordBuffer);
            glEnableVertexAttribArray(texCoordAttr2d);

            // The sampler uniform is never set, so it keeps its default of 0 and reads from
            // texture unit 0.
            glActiveTexture(GL_TEXTURE0);
            //绑定超分结果纹理
            glBindTexture(GL_TEXTURE_2D, textureId);
            glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
            // Unbinding the texture and disabling the attributes leaves no state behind for the
            // other program.
            glBindTexture(GL_TEXTURE_2D, 0);
            glDisableVertexAttribArray(positionAttr2d);
            glDisableVertexAttribArray(texCoordAttr2d);
        } else {
            // 绘制外部纹理
            glUseProgram(oesProgram);
            //外部纹理 转换矩阵
            texture.getTransformMatrix(transformMatrix);
            //指定glClear使用的值
            glClearColor(0f, 0f, 0f, 0f);
            //清屏函数 使用预设值来清除颜色缓冲区。
            glClear(GL_COLOR_BUFFER_BIT);
            //将指定模型进行的绘制操作在当前绘图表面的某个矩形区域中。
            glViewport(0, 0, viewWidth, viewHeight);
            //重置缓冲区读取位置
            vertexBuffer.position(0);
            glVertexAttribPointer(oesPositionAttr, 3, GL_FLOAT, false, 12, vertexBuffer);
            glEnableVertexAttribArray(oesPositionAttr);
            texCoordBuffer.position(0);
            glVertexAttribPointer(oesTexCoordAttr, 2, GL_FLOAT, false, 8, texCoordBuffer);
            glEnableVertexAttribArray(oesTexCoordAttr);
            // Applies the matrix fetched from getTransformMatrix above. The 2D branch has no such
            // uniform and samples the SR output with raw coordinates.
            glUniformMatrix4fv(stMatrixLoc, 1, false, transformMatrix, 0);
            glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            //设置默认的纹理单元
            glActiveTexture(GL_TEXTURE0);
            glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);

            //unbind
            glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
            glDisableVertexAttribArray(oesPositionAttr);
            glDisableVertexAttribArray(oesTexCoordAttr);

        }
    }
    //创建程序
    @Override
    public void createPrograms() {
        // No work is done when initStatus is -1. Each attribute or uniform lookup runs only if the
        // previous one succeeded, so the first -1 gets one reportError call and the later
        // locations are left as they were.
        if (initStatus == -1) {
            return;
        }
        // External program
        int oesVertex = GlUtils.compileShader(GL_VERTEX_SHADER,
                "uniform mat4 uSTMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n  gl_Position = aPosition;\n  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n}\n");
        int oesFragment = GlUtils.compileShader(GL_FRAGMENT_SHADER,
                "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n");
        int program = GlUtils.createProgram(oesVertex, oesFragment, null);
        oesProgram = program;
        glUseProgram(oesProgram);

        oesPositionAttr = glGetAttribLocation(program, "aPosition");
        if (oesPositionAttr == -1) {
            reportError(0, "Could not get attrib location for vPosition");
        } else {
            oesTexCoordAttr = glGetAttribLocation(oesProgram, "aTextureCoord");
            if (oesTexCoordAttr == -1) {
                reportError(0, "Could not get attrib location for aTextureCoord");
            } else {
                stMatrixLoc = glGetUniformLocation(oesProgram, "uSTMatrix");
                if (stMatrixLoc == -1) {
                    reportError(0, "Could not get attrib location for uSTMatrix");
                }
            }
        }
        // drawFrame uses the 2D program for super-resolved output; without it renderTexture never
        // enters the SR path.
        if (use2dProgram) {
            // 2d program
            int vertex2d = GlUtils.compileShader(GL_VERTEX_SHADER,
                    "attribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n  gl_Position =  aPosition;\n  vTextureCoord = aTextureCoord.xy;\n}\n");
            int fragment2d = GlUtils.compileShader(GL_FRAGMENT_SHADER,
                    "precision mediump float;\nvarying vec2 vTextureCoord;\nuniform sampler2D sTexture;\nvoid main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n");
            int program2d = GlUtils.createProgram(vertex2d, fragment2d, null);
            this.program2d = program2d;
            glUseProgram(program2d);

            positionAttr2d = GLES20.glGetAttribLocation(program2d, "aPosition");
            if (positionAttr2d == -1) {
                reportError(0, "Could not get attrib location for aPosition");
            } else {
                texCoordAttr2d = GLES20.glGetAttribLocation(program2d, "aTextureCoord");
                if (texCoordAttr2d == -1) {
                    reportError(0, "Could not get attrib location for aTextureCoord");
                }
            }
        }
    }

    @Override
    public void releaseSuperResolver() {
        // The current instance is released and the field is cleared, so a second call only sets
        // null again.
        if (superResolver != null) {
            Logger2.log("TextureRenderer", "release video sr");
            superResolver.release();
        }
        superResolver = null;
    }

    /**
     * Returns false early when the texture is null, when h() or j() is true, or when a() is false
     * and no surface is set or the retry fails. Otherwise it draws and returns true only if
     * glGetError reports GL_NO_ERROR after the last draw.
     */
    @Override
    public boolean renderTexture(l_2 surfaceTexture) {
        if (surfaceTexture == null) {
            Logger2.log("TextureRenderer", "surface texture is null not draw");
            return false;
        }
        try {
            // c() runs before the checks and d() runs in finally, so d() still runs when h()
            // causes an early return or updateTexImage throws.
            surfaceTexture.c();
            if (surfaceTexture.h()) {
                Logger2.log("TextureRenderer", "surface texture is released not draw");
                return false;
            }
            surfaceTexture.updateTexImage();
        } finally {
            surfaceTexture.d();
        }

        if (surfaceTexture.j()) {
            Logger2.log("TextureRenderer", "texture" + surfaceTexture + " is paused");
            return false;
        }

        if (!surfaceTexture.a()) {
            if (surfaceTexture.w() == null) {
                Logger2.log("TextureRenderer", "texture : " + surfaceTexture + " not set surface");
                return false;
            }
            // A recreate through b(false, EGL_NO_SURFACE) is tried only while no message with what
            // 4 is queued; if one is queued, the method goes on without retrying.
            if (!handler.hasMessages(4)) {
                Logger2.log("TextureRenderer", "texture : " + surfaceTexture + ", retry create");
                if (!surfaceTexture.b(false, EGL14.EGL_NO_SURFACE)) {
                    Logger2.log("TextureRenderer", "texture : " + surfaceTexture + ", retry failed");
                    return false;
                }
            }
        }

        EglContext egl = surfaceTexture.f();
        int textureId = egl.getTextureId();
        boolean isSRTex = false;

        // Only types 0 and 1 enable super resolution here, so the default of 3 leaves it off until
        // message 12 installs type 0 or 1.
        int srAlgTypeLocal = srAlgType;
        if ((srAlgTypeLocal == 0 || 1 == srAlgTypeLocal) && use2dProgram) {
            // 要进行超分操作
            if (surfaceTexture.t() == 1) {
                int sourceWidth = surfaceTexture.u();
                int sourceHeight = surfaceTexture.v();

                boolean canApply = true;
                // When there is no instance, a pending needsSrReset is reported once through c(1)
                // and then cleared, and SR is skipped for this frame.
                if (superResolver == null) {
                    if (needsSrReset) {
                        surfaceTexture.c(1);
                        needsSrReset = false;
                    }
                    canApply = false;
                } else if (!surfaceTexture.b(sourceWidth, sourceHeight)) {
                    canApply = false;
                }

                int processResult = -1;
                if (canApply) {
                    surfaceTexture.getTransformMatrix(transformMatrix);
                    // 方法未加载时先加载
                    if (superResolver.srInstance == null || superResolver.processMethod == null) {
                        superResolver.loadMethods();
                    }
                    // processMethod receives the source texture id, its size, the current
                    // transform matrix and TRUE. A null return or -1 counts as failure and is
                    // reported with c(2).
                    Object processed = superResolver.invoke(superResolver.processMethod, superResolver.srInstance,
                            textureId, sourceWidth, sourceHeight, transformMatrix, Boolean.TRUE);
                    processResult = processed == null ? -1 : (Integer) processed;
                    if (processResult == -1) {
                        Logger2.log("TextureRenderer", "process SR failed");
                        surfaceTexture.c(2);
                    } else {
                        if (superResolver.srInstance == null || superResolver.getResultMethod == null) {
                            superResolver.loadMethods();
                        }
                        // After a successful process call, the texture id to draw comes from
                        // getResultMethod; the process result only signals success.
                        Object result = superResolver.invoke(superResolver.getResultMethod, superResolver.srInstance);
                        processResult = result != null ? (Integer) result : -1;
                    }
                }

                // Example: if getResultMethod returns 7, textureId becomes 7 and drawFrame samples
                // it as GL_TEXTURE_2D. If it returns -1, the original external texture id is kept
                // and isSRTex stays false.
                if (processResult != -1) {
                    Logger2.log("TextureRenderer", "sr process success");
                    isSRTex = true;
                    textureId = processResult;
                } else {
                    Logger2.log("TextureRenderer", "ocl sr failed");
                }
            }
        }

        /*****************************************************
         * 渲染到Surface
         *****************************************************/
        boolean hasRender = false;
        // Each mapped EGL surface gets its own draw, with a(eglSurface) called before it and
        // d(eglSurface) after. Height from c and width from b are passed in drawFrame's
        // height-then-width order.
        Map<Surface, EGLSurface> surfaceMap = surfaceTexture.m();
        for (Map.Entry<Surface, EGLSurface> entry : surfaceMap.entrySet()) {
            EGLSurface eglSurface = entry.getValue();
            surfaceTexture.a(eglSurface);

            int height = surfaceTexture.c(eglSurface);
            int width = surfaceTexture.b(eglSurface);

            drawFrame(textureId, surfaceTexture, isSRTex, height, width);

            surfaceTexture.d(eglSurface);
            hasRender = true;
        }

        /*****************************************************
         * makeCurrent，准备渲染
         *****************************************************/
        if (!surfaceTexture.a(currentId)) {
            // not current texture, retry
            if (!surfaceTexture.a()) {
                // Reached when a(currentId) and a() are both false. The context is unbound and
                // nothing is drawn to the texture's own surface.
                Logger2.log("TextureRenderer", "tex: " + surfaceTexture + " not current object id " + currentId + ", " + surfaceTexture.e());
                //解绑定eglContext
                egl.unbind();
                return false;
            }
            Logger2.log("TextureRenderer", "not active texture but already make current : " + surfaceTexture);
            // b() is called first, then currentId takes e(), so the next frame's a(currentId)
            // check compares against this texture.
            surfaceTexture.b();
            currentId = surfaceTexture.e();
            Logger2.log("TextureRenderer", "texture switch surface & playing " + currentId);
        } else {
            // When a(currentId) holds, b() is called again only if the loop above drew at least
            // once.
            if (hasRender) {
                // 一次只能使一个surface make current
                surfaceTexture.b();
            }
        }

        // The final draw uses r() as height and q() as width, and the context is unbound before
        // the error check.
        drawFrame(textureId, surfaceTexture, isSRTex, surfaceTexture.r(), surfaceTexture.q());
        egl.unbind();

        //函数返回错误代码 返回当前的错误值 没有错误时返回 GL_NO_ERROR
        int err = GLES20.glGetError();
        // glGetError returns one pending error flag; any other value makes the frame count as
        // failed.
        if (err == GLES20.GL_NO_ERROR) {
            return true;
        }

        return false;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only codes 12 and 25 are handled; any other code is ignored.
        switch (msg.what) {
            case 12: {
                // Message 12 installs a SuperResolver from the bundle. All three strings must be
                // non-null and non-empty, and the new type must differ from srAlgType, so sending
                // the current type again does nothing.
                Bundle data = msg.getData();
                if (data == null) {
                    Logger2.log("TextureRenderer", "set super resolution config but missing bundle?");
                    break;
                }
                int newSrAlgTypeLocal = data.getInt("srAlgType");
                int srMaxSizeWidth = data.getInt("srMaxSizeWidth");
                int srMaxSizeHeight = data.getInt("srMaxSizeHeight");
                String kernelBinPath = (String) data.getSerializable("kernelBinPath");
                String oclModleName = (String) data.getSerializable("oclModleName");
                String dspModleName = (String) data.getSerializable("dspModleName");

                if (kernelBinPath == null || kernelBinPath.isEmpty() || oclModleName == null || oclModleName.isEmpty() || dspModleName == null || dspModleName.isEmpty()) {
                    Logger2.log("TextureRenderer", "sr config is empty");
                } else if (srAlgType != newSrAlgTypeLocal) {
                    // The old instance is released before the new init, so a failed init leaves
                    // superResolver null.
                    if (superResolver != null) {
                        Logger2.log("TextureRenderer", "release prev SR instance");
                        superResolver.release();
                        superResolver = null;
                    }

                    Logger2.log("TextureRenderer", "start init sr");
                    superResolver = new SuperResolver();
                    boolean result;
                    // initWithMaxSizeMethod is used only when both sizes are above zero, and it
                    // receives height before width. Example: a 0 × 1080 config falls back to
                    // initMethod.
                    if (srMaxSizeWidth > 0 && srMaxSizeHeight > 0) {
                        if (superResolver.srInstance == null || superResolver.initWithMaxSizeMethod == null) {
                            superResolver.loadMethods();
                        }
                        Object initResult = superResolver.invoke(superResolver.initWithMaxSizeMethod, superResolver.srInstance,
                                kernelBinPath, newSrAlgTypeLocal, Boolean.TRUE, srMaxSizeHeight, srMaxSizeWidth);
                        // A null or false result is a failure: needsSrReset is set so that the
                        // next SR frame reports c(1), and the instance is released. srAlgType
                        // stays unchanged, so the same config can be sent again to retry.
                        result = initResult != null && (Boolean) initResult;
                        if (!result) {
                            needsSrReset = true;
                            Logger2.log("TextureRenderer", "sr init set max texture size failed");
                            superResolver.release();
                            superResolver = null;
                            break;
                        }
                    } else {
                        if (superResolver.srInstance == null || superResolver.initMethod == null) {
                            superResolver.loadMethods();
                        }
                        Object initResult = superResolver.invoke(superResolver.initMethod, superResolver.srInstance,
                                kernelBinPath, newSrAlgTypeLocal, Boolean.TRUE);
                        result = initResult != null && (Boolean) initResult;
                        if (!result) {
                            needsSrReset = true;
                            Logger2.log("TextureRenderer", "sr init failed");
                            superResolver.release();
                            superResolver = null;
                            break;
                        }
                    }

                    // srAlgType is updated only after init succeeds, which is what arms the SR
                    // path in renderTexture.
                    srAlgType = newSrAlgTypeLocal;
                    Logger2.log("TextureRenderer", "init sr success");
                }
            }
            break;
            case 25: {
                // arg1 selects the call on the texture taken from the bundle: 1 calls b(surface),
                // 2 calls c(surface) and 3 calls l(). Any other value does nothing.
                int operation = msg.arg1;
                Bundle data = msg.getData();
                Surface surface = data.getParcelable("surface");
                l_2 casVideoSurfaceTexture = (l_2) data.getSerializable("texture");
                if (operation == 1) {
                    casVideoSurfaceTexture.b(surface);
                } else if (operation == 2) {
                    casVideoSurfaceTexture.c(surface);
                } else if (operation == 3) {
                    casVideoSurfaceTexture.l();
                }
            }
            break;
        }
    }
}

/*
 * Turns methods that carry a RegisterBridges annotation into generated Java source during
 * annotation processing. genBridgeSyntheticElements splits each JsBridgeMethod's jsFuns into
 * separate entries and de-duplicates them into BridgeItems. funParsing then groups those items by
 * register-box prefix and by bridge name and emits three kinds of class through the inherited
 * generateCode: a listener interface per prefix, a RegisterScripts class per bridge name whose
 * methods forward to that listener, and a ScriptRegisterObject per prefix that wires the two
 * together. The same strings build names in several places, so derived names must stay identical
 * across them.
 */
package com.cloud.dataprocessor;

import com.cloud.dataprocessor.annotations.JsBridgeMethod;
import com.cloud.dataprocessor.annotations.RegisterBridges;
import com.cloud.dataprocessor.beans.BridgeItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;

public class BridgeProcessor extends BaseGenerator{
    /**
     * <p>生成所需合成的元素</p>
     * @param filer
     * @param set
     */
    public void genBridgeSyntheticElements (Filer filer, Set<? extends Element> set) {
        // An empty or null element set generates no files for this round.
        if(set == null || set.isEmpty()) return ;
        //对属性进行分类
        HashMap<String, BridgeItem> bridgeMap = new HashMap<>();
        Iterator<? extends Element> iterator = set.iterator();
        while (iterator.hasNext()){
            Element element = iterator.next();
            // Only method elements count, so the annotation on any other kind of element is
            // ignored.
            if (element.getKind() !=  ElementKind.METHOD)
                continue;
            RegisterBridges register = element.getAnnotation(RegisterBridges.class);
            if(register == null)
                continue;
            JsBridgeMethod[] jsBridgeMethods = register.values();
            for (JsBridgeMethod method : jsBridgeMethods) {
                // Each comma-separated piece of jsFuns becomes its own bridge entry, so one
                // annotation can declare several JavaScript calls that share the same description.
                String[] jsFunArray = method.jsFuns().split(",");
                for (String func : jsFunArray) {
                    buildBridgeItem(func, bridgeMap, register, method);
                }
            }
        }

        //处理js函数
        funParsing(bridgeMap, filer);
    }

    /**
     * <p>处理js函数</p>
     */
    private  void funParsing(HashMap<String, BridgeItem> bridgeMap, Filer filer){

        /**
         * key: 业务类名
         * value: 桥方法集合
         */
        HashMap<String, Set<BridgeItem>> bridgeNameHashMap = new HashMap<>();

        /**
         * key: 业务注册前缀
         * value: 桥方法集合
         */
        HashMap<String, Set<BridgeItem>> registerBoxPrefixMap = new HashMap<>();

        /**
         * <p>业务注册管理对象</p>
         * key: 业务注册前缀
         * value： 业务名称
         */
        HashMap<String, String> bridgeNameRegisterBoxPrefixMap = new HashMap<>();

        //获取全部桥方法
        Iterator<Map.Entry<String, BridgeItem>> iterator = bridgeMap.entrySet().iterator();
        // Every unique item goes into all three groupings, and the normalized map key is not
        // needed after this point.
        while (iterator.hasNext()){
            Map.Entry<String, BridgeItem> entry = iterator.next();
            BridgeItem item = entry.getValue();
            //处理按业务类名分类的方法
            putBNBridge(bridgeNameHashMap, item);

            //处理按业务前缀分类的方法
            putRBPBridge(registerBoxPrefixMap, item);

            //处理业务注册管理对象
            putBRRBridge(bridgeNameRegisterBoxPrefixMap, item.getRegisterBoxPrefix(), item.getBridgeName());
        }

        //生成监听者
        genCalls(registerBoxPrefixMap, filer);

        //生成注册方法
        genRegisterObject(bridgeNameHashMap, filer);

        //生成分包脚本业务管理对象
        genSubcontractScriptObject(bridgeNameRegisterBoxPrefixMap, filer);
    }

    /**
     * <p>生成子脚本业务管理对象</p>
     * @param bridgeNameRegisterBoxPrefixMap
     * @param filer
     */
    private void genSubcontractScriptObject(HashMap<String, String> bridgeNameRegisterBoxPrefixMap, Filer filer) {
        // Emits one ScriptRegisterObject per prefix. The listener type uses the raw prefix so it
        // matches the interface name genCalls wrote. The RegisterScripts type comes from
        // initialCapital of the bridge name and must equal the name genRegisterObject builds with
        // its own capitalization, or the generated source will not compile.
        StringBuffer sb;
        String prefixName;
        String bridgeName;
        Iterator<Map.Entry<String, String>> iterator = bridgeNameRegisterBoxPrefixMap.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, String> item = iterator.next();
            sb = new StringBuffer();
            prefixName = initialCapital(item.getKey());
            bridgeName = initialCapital(item.getValue());
            sb.append("package com.cloud.mixed.bridges;\n").append("\n");
            sb.append("import com.cloud.dataprocessor.events.OnScriptRegisterBox;\n");
            sb.append("import com.cloud.mixed.bridges.events.*;\n").append("\n");
            sb.append("public class ").append(prefixName).append("ScriptRegisterObject implements OnScriptRegisterBox {").append("\n")
                    .append("\n");
            sb.append("    private ").append(bridgeName).append("RegisterScripts registerObject;\n");
            sb.append("    private On").append(item.getKey()).append("BridgeListener bridgeListener;").append("\n");
            sb.append("\n");
            sb.append("    public ").append(prefixName).append("ScriptRegisterObject(")
                    .append("On").append(item.getKey()).append("BridgeListener bridgeListener) {").append("\n");
            sb.append("        this.bridgeListener = bridgeListener;").append("\n");
            sb.append("    }").append("\n");
            sb.append("\n");
            sb.append("    public void setRegisterScript(Object script) {").append("\n");
            // The generated setRegisterScript silently ignores objects of any other type and keeps
            // the previous or lazily created instance.
            sb.append("        if (!(script instanceof ").append(bridgeName).append("RegisterScripts)) {").append("\n");
            sb.append("            return;").append("\n");
            sb.append("        }").append("\n");
            sb.append("        registerObject = (").append(bridgeName).append("RegisterScripts) script;").append("\n");
            sb.append("    }").append("\n").append("\n");
            sb.append("    @Override").append("\n");
            sb.append("    public Object getRegisterObject() {").append("\n");
            sb.append("        if (registerObject == null) {").append("\n");
            sb.append("            registerObject = new ").append(bridgeName).append("RegisterScripts();").append("\n");
            sb.append("        }").append("\n");
            // The generated getRegisterObject creates its RegisterScripts lazily and re-registers
            // the listener on every call. Because addListeners keeps the first object for a key,
            // later calls leave the stored listener unchanged.
            sb.append("        registerObject.addListeners(getRegisterBoxPrefix(), bridgeListener);").append("\n");
            sb.append("        return registerObject;").append("\n");
            sb.append("    }").append("\n").append("\n");
            sb.append("    @Override").append("\n");
            sb.append("    public String getBridgeName() {").append("\n");
            sb.append("        return \"").append(item.getValue()).append("\";").append("\n");
            sb.append("    }").append("\n").append("\n");
            sb.append("    @Override").append("\n");
            sb.append("    public String getRegisterBoxPrefix() {").append("\n");
            sb.append("        return \"").append(item.getKey()).append("\";").append("\n");
            sb.append("    }").append("\n");
            sb.append("}");

            // The qualified name passed to generateCode has to match the package and class
            // declared in the buffer.
            super.generateCode(filer, String.format("com.cloud.mixed.bridges.%sScriptRegisterObject", prefixName), sb.toString());

        }

    }

    /**
     * <p>生成注册类</p>
     * @param bridgeNameHashMap
     * @param filer
     */
    private void genRegisterObject(HashMap<String, Set<BridgeItem>> bridgeNameHashMap, Filer filer) {
        // Emits one RegisterScripts class per bridge name. Items with different prefixes can share
        // a class, and each generated method looks up the listener for its own item's prefix.
        String className;
        StringBuffer sb ;
        BridgeItem item;
        Iterator<Map.Entry<String, Set<BridgeItem>>> iterator =  bridgeNameHashMap.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, Set<BridgeItem>> entry = iterator.next();
            sb = new StringBuffer();
            // For example, "user" becomes "User", giving UserRegisterScripts. An empty name stays
            // empty and yields a class called just RegisterScripts.
            className = entry.getKey().trim();
            //首字母大写
            if(className.length() == 1){
                className = className.toUpperCase();
            }else if(className.length() > 1){
                className = className.substring(0, 1).toUpperCase() + className.substring(1);
            }
            sb.append("package com.cloud.mixed.bridges;\n\n");

            //引用
            sb.append("import com.cloud.mixed.bridges.events.*;\n");
            sb.append("import com.cloud.dataprocessor.BaseRegisterScripts;\n");
            sb.append("import com.cloud.mixed.annotations.JavascriptInterface;\n\n");

            sb.append("public class ").append(className).append("RegisterScripts extends BaseRegisterScripts {").append("\n\n");

            Iterator<BridgeItem> itemIterator = entry.getValue().iterator();
            //生成业务方法办定义
            while (itemIterator.hasNext()){
                item = itemIterator.next();
                if(item.getJsMethod().trim().length() == 0) continue;

                // Both annotations are emitted, and android.webkit.JavascriptInterface is what
                // lets a WebView's JavaScript call the method.
                sb.append("    @JavascriptInterface").append("\n");
                sb.append("    @android.webkit.JavascriptInterface").append("\n");
                // The trimmed jsFun text is pasted verbatim as the method signature, so each entry
                // must already read as a Java signature such as getUser().
                sb.append("    public void ").append(item.getJsMethod()).append(" {").append("\n");
                // If no listener was registered for the prefix, or the registered object has
                // another type, the generated method returns without doing anything.
                sb.append("        if (!listenerMap.containsKey(\"").append(item.getRegisterBoxPrefix()).append("\")) {").append("\n");
                sb.append("            return;").append("\n");
                sb.append("        }").append("\n");
                sb.append("        Object listenerObj = listenerMap.get(\"").append(item.getRegisterBoxPrefix()).append("\");").append("\n");
                sb.append("        if (!(listenerObj instanceof On").append(item.getRegisterBoxPrefix()).append("BridgeListener)) {").append("\n");
                sb.append("            return;").append("\n");
                sb.append("        }").append("\n");
                sb.append("        On").append(item.getRegisterBoxPrefix()).append("BridgeListener bridgeListener = (")
                        .append("On").append(item.getRegisterBoxPrefix()).append("BridgeListener) listenerObj;").append("\n");
                //请求方法处理
                String jsMethod = item.getJsMethod().trim();
                if(jsMethod.length() == 0) continue;
                // The callback name is the first character upper-cased plus the text up to the
                // opening parenthesis. For example, getUser() has its parenthesis at index 7,
                // giving GetUser and onGetUserCall(). Entries longer than one character need a '('
                // or substring throws on index -1.
                int index = jsMethod.indexOf("(");
                String method = jsMethod.substring(0, 1).toUpperCase();
                if(jsMethod.length() != 1){
                    method += jsMethod.substring(1, index);
                }
                sb.append("        bridgeListener.on").append(method).append("Call();").append("\n");
                sb.append("    }\n");
            }
            sb.append("}").append("\n\n");
            //生成类
            super.generateCode( filer, String.format("com.cloud.mixed.bridges.%sRegisterScripts", className),sb.toString());
        }

    }

    /**
     * <p>业务监听者</p>
     * @param bridgeMap
     * @param filer
     */
    private void genCalls( HashMap<String, Set<BridgeItem>> bridgeMap, Filer filer) {
        // Writes one On<prefix>BridgeListener interface per register-box prefix, with one
        // no-argument callback per item. The prefix goes into the type name unmodified.
        Iterator<Map.Entry<String, Set<BridgeItem>>> iterator = bridgeMap.entrySet().iterator();
        StringBuffer sb;
        while (iterator.hasNext()){
            sb = new StringBuffer();
            Map.Entry<String, Set<BridgeItem>> entry = iterator.next();
            //生成文件描述
            sb.append("package ").append("com.cloud.mixed.bridges.events;").append("\n").append("\n");
            Set<BridgeItem> value = entry.getValue();
            Iterator<BridgeItem> itemSet = value.iterator();
            //生成方法描述
            sb.append("public interface ").append("On").append(entry.getKey()).append("BridgeListener {").append("\n")
                    .append("\n");
            // Because the items sit in a HashSet, the callbacks appear in no fixed order.
            while (itemSet.hasNext()){
                BridgeItem item = itemSet.next();
                String jsMethod = item.getJsMethod().trim();
                if(jsMethod.length() == 0) continue;
                // The name is derived the same way as in genRegisterObject, and both must stay in
                // step so the generated calls resolve to these declarations.
                int index = jsMethod.indexOf("(");
                String method = jsMethod.substring(0, 1).toUpperCase();
                if(jsMethod.length() != 1){
                    method += jsMethod.substring(1, index);
                }
                sb.append("    /**").append("\n");
                // The describe() text is copied into the generated Javadoc as it stands.
                sb.append("     * ").append(item.getMethodDescribe()).append("\n");
                sb.append("     */").append("\n");
                sb.append("    public void ").append("on").append(method).append("Call();").append("\n").append("\n");
            }
            sb.append("}");

            //生成类
            super.generateCode( filer, String.format("com.cloud.mixed.bridges.events.On%sBridgeListener", entry.getKey()),sb.toString() );
        }

    }

    /**
     * 处理按业务类名分类的方法
     * @param bridgeNameHashMap
     * @param item
     */
    private void putBNBridge(HashMap<String, Set<BridgeItem>> bridgeNameHashMap, BridgeItem item) {
        // Groups items by bridge name and creates the set the first time a name is seen.
        if(bridgeNameHashMap.containsKey(item.getBridgeName())){
            bridgeNameHashMap.get(item.getBridgeName()).add(item);
        }else{
            Set<BridgeItem> set = new HashSet<>();
            set.add(item);
            bridgeNameHashMap.put(item.getBridgeName(), set);
        }
    }

    /**
     * 处理按业务前缀分类的方法
     * @param registerBoxPrefixMap
     * @param item
     */
    private void putRBPBridge(HashMap<String, Set<BridgeItem>> registerBoxPrefixMap, BridgeItem item) {
        // Same grouping as above, keyed by register-box prefix.
        if(registerBoxPrefixMap.containsKey(item.getRegisterBoxPrefix())){
            registerBoxPrefixMap.get(item.getRegisterBoxPrefix()).add(item);
        }else{
            Set<BridgeItem> set = new HashSet<>();
            set.add(item);
            registerBoxPrefixMap.put(item.getRegisterBoxPrefix(), set);
        }
    }

    /**
     * 处理业务注册管理对象
     * @param bridgeNameRegisterBox
     * @param registerBoxPrefix
     * @param bridgeName
     */
    public void putBRRBridge(HashMap<String, String> bridgeNameRegisterBox, String registerBoxPrefix, String bridgeName) {
        // Pairs with a null or empty side are skipped, and a later item with the same prefix
        // overwrites the bridge name. Since HashMap iteration order is not fixed, which name wins
        // for a prefix shared by several bridges is not fixed either.
        if(registerBoxPrefix == null || registerBoxPrefix.length() == 0 || bridgeName == null || bridgeName.length() == 0){
            return;
        }
        bridgeNameRegisterBox.put(registerBoxPrefix, bridgeName);
    }

    /**
     * 生成桥方法
     * @param jsFun
     * @param bridgeMap
     * @param registerBridges
     * @param jsBridgeMethod
     */
    private void buildBridgeItem(String jsFun, HashMap<String, BridgeItem> bridgeMap
            , RegisterBridges registerBridges, JsBridgeMethod jsBridgeMethod) {
        if (jsFun == null) {
            return;
        }

        //调整成统一的字符
        String key = jsFun.replaceAll("\\r|\\n|\\s|\\t", "").toLowerCase();
        // The key has all whitespace removed and is lower-cased, so " getUser() " and "getuser()"
        // collide. The first item seen keeps the slot, and later ones are dropped, even when they
        // come from other bridges.
        if (bridgeMap.containsKey(key)) {
            return;
        }

        // The item takes its bridge name and prefix from the enclosing RegisterBridges and its
        // description from its JsBridgeMethod. The call text is only trimmed, so its original case
        // and inner spaces carry into the generated signature.
        BridgeItem item = new BridgeItem();
        //业务类名
        item.setBridgeName(registerBridges.bridgeName());

        //业务注册前缀
        item.setRegisterBoxPrefix(registerBridges.registerBoxPrefix());

        //js方法或调用名
        item.setJsMethod(jsFun.trim());

        //方法描述
        item.setMethodDescribe(jsBridgeMethod.describe());

        //加入map集合
        bridgeMap.put(key, item);
    }

}

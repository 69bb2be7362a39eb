/*
 * Generates Java source, at annotation-processing time, for a data-access class for each annotated
 * entity class. genEntryElements keeps only class elements that carry GreenEntryAnno. For each
 * one, buildClass splits the annotation's class paths into packages and simple names, writes the
 * package, the imports and a class header into one StringBuilder, and then has the gen* helpers
 * append groups of public methods. Every generated public method routes its work through the
 * generated private $_saveDataDao. That helper prepares the entity's greenDAO table and hands a
 * callback to addDataChain. The finished text goes to the inherited generateCode together with the
 * new class's qualified name and the source element.
 */
package com.cloud.dataprocessor;

import com.cloud.dataprocessor.annotations.GreenEntryAnno;
import com.cloud.dataprocessor.enums.PrimaryType;

import java.util.Set;

import javax.annotation.processing.Filer;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;

/**
 * Holds no state of its own, so each helper only appends to the StringBuilder it is given, and the
 * text for one entity is built in a single pass.
 */
public class DbEntryProcessor extends BaseGenerator {
    /**
     * Returns without output when the set is null or empty. Elements that are not classes are
     * skipped, and so are classes without GreenEntryAnno, so each remaining class yields exactly
     * one generated file.
     */
    public void genEntryElements(Filer filer, Set<? extends Element> elements) {
        if (elements == null || elements.isEmpty()) {
            return;
        }
        for (Element element : elements) {
            if (element.getKind() != ElementKind.CLASS) {
                continue;
            }
            // The simple name becomes the entity type in the generated code and the prefix of its
            // DAO name, so an entity named User is used through a class named UserDao.
            String simpleName = element.getSimpleName().toString();
            // The element's string form is written verbatim as an import of the entity in the
            // generated file.
            String classPath = element.toString();
            GreenEntryAnno anno = element.getAnnotation(GreenEntryAnno.class);
            if (anno == null) { continue; }
            buildClass(filer, anno, simpleName, classPath, element);
        }
    }
    /**
     * Everything the generated class refers to is derived here from the annotation values. The
     * element's simple name is used as className.
     */
    private void buildClass(Filer filer, GreenEntryAnno anno, String className, String classPath, Element element) {
        String newClassPath = anno.classPath();
        // classPath must contain a dot: with none, lastIndexOf returns -1 and substring(0, -1)
        // throws StringIndexOutOfBoundsException. For example, "a.b.UserCache" gives the package
        // "a.b" and the class name "UserCache".
        int clsPathIndex = newClassPath.lastIndexOf(".");
        String newClassPackage = newClassPath.substring(0, clsPathIndex);
        String newClsName = newClassPath.substring(clsPathIndex + 1);
        int daoCls = anno.daoSessionClassPath().lastIndexOf(".");
        String daoSessionPackage = anno.daoSessionClassPath().substring(0, daoCls);

        // Unlike the paths above, a path without a dot still works here: lastIndexOf gives -1, and
        // substring(0) keeps the whole string as the simple name.
        int exCls = anno.entryExtendsClassPath().lastIndexOf(".");
        String exClsName = anno.entryExtendsClassPath().substring(exCls + 1);

        // The gen* calls below decide only the order in which members appear in the output. Java
        // allows methods to refer to members declared later, so none depends on being emitted
        // first.
        StringBuilder code = new StringBuilder();
        code.append("package ").append(newClassPackage).append(";\n\n");
        code.append("import com.cloud.cache.events.OnDataChainRunnable;\n");
        code.append("import com.cloud.cache.events.OnDataItemChangeRunnable;\n");
        code.append("import ").append(classPath).append(";\n");
        code.append("import ").append(anno.entryExtendsClassPath()).append(";\n");
        code.append("import com.cloud.cache.daos.ColumnsCheck;\n");
        code.append("import ").append(anno.daoSessionClassPath()).append(";\n");
        // Requires a DAO class named exactly className + "Dao" in the DaoSession package, because
        // every generated method is typed against that name.
        code.append("import ").append(daoSessionPackage).append(".").append(className).append("Dao;\n");
        code.append("import com.cloud.objects.ObjectJudge;\n");
        code.append("import com.cloud.objects.beans.MapEntry;\n");
        code.append("import com.cloud.objects.events.Action2;\n");
        code.append("import com.cloud.objects.logs.Logger;\n\n");
        code.append("import org.greenrobot.greendao.database.Database;\n");
        code.append("import org.greenrobot.greendao.query.QueryBuilder;\n");
        code.append("import java.util.ArrayList;\n");
        code.append("import java.util.Collection;\n");
        code.append("import java.util.List;\n\n");
        code.append("import android.text.TextUtils;\n\n");
        // Emits a Javadoc header for the generated class. It names two ways to get an
        // auto-increment key: a Long field called id marked @Id, or an @AutoGen field filled
        // during insertOrReplace(...).
        code.append("/**").append("\n");
        code.append(" * 自增主键设置有以下两种方式:").append("\n");
        code.append(" * 1.字段名必须为id且注解只要设置@Id即可,类型必须为Long类型.(如:@Id private Long id;)").append("\n");
        code.append(" * 2.标有@AutoGen注解在调用insertOrReplace(...)自动插入唯一主键值.").append("\n");
        code.append(" */").append("\n");
        code.append("public class ").append(newClsName).append(" extends ").append(exClsName).append(" {\n\n");
        genBasicDataDao(code, className, anno.databaseTagKey());
        genInsert(code, className);
        genDelete(code, className, anno.primaryType());
        genQuery(code, className);
        genCount(code, className);
        genExists(code, className);
        genExecute(code, className);
        genUpdates(code, className);

        // The closing brace must come after all generated members, so it is appended only after
        // every gen* helper has run.
        code.append("\n}");
        // Passes the complete source text, the target qualified name and the originating element
        // to the inherited generateCode.
        super.generateCode(filer, newClassPath, code.toString(), element);
    }
    /**
     * Emits four updates overloads. The callback form runs the runnable against the DAO to get a
     * QueryBuilder and lists its rows. It then lets runnable.onDataItemChange edit those rows in
     * memory and finally writes them back with updateInTx. A null runnable returns before anything
     * is queued, and a null builder or null list skips the write.
     */
    private void genUpdates(StringBuilder code, String className) {
        code.append("    public void updates(String tagKey, final OnDataItemChangeRunnable<QueryBuilder<")
            .append(className).append(">, ").append(className).append("Dao, List<").append(className).append(">> runnable) {\n");
        code.append("        if (runnable == null) {\n");
        code.append("            return;\n");
        code.append("        }\n");
        code.append("        $_saveDataDao(new Action2<").append(className).append("Dao, Object[]>() {\n");
        code.append("            @Override\n");
        code.append("            public void call(").append(className).append("Dao itemDao, Object... extras) {\n");
        code.append("                QueryBuilder<").append(className).append("> result = runnable.run(itemDao);\n");
        code.append("                if (result == null) {\n");
        code.append("                    return;\n");
        code.append("                }\n");
        code.append("                List<").append(className).append("> list = result.list();\n");
        code.append("                if (list == null) {\n");
        code.append("                    return;\n");
        code.append("                }\n");
        code.append("                runnable.onDataItemChange(list);\n");
        code.append("                itemDao.updateInTx(list);\n");
        code.append("            }\n");
        code.append("        }, null, tagKey);\n");
        code.append("    }\n\n");
        // Overloads that take no tag key pass "". $_saveDataDao treats an empty key as "use the
        // annotation's databaseTagKey" for the column check.
        code.append("    public void updates(OnDataItemChangeRunnable<QueryBuilder<").append(className).append(">, ").append(className).append("Dao, List<").append(className).append(">> runnable) {\n");
        code.append("        updates(\"\", runnable);\n");
        code.append("    }\n\n");
        // A null or empty collection returns before any DAO work. Otherwise the items travel as
        // the extras value and come back as the callback's second argument, which updateInTx
        // receives.
        code.append("    public void updates(String tagKey, Collection<").append(className).append("> items) {\n");
        code.append("        if (ObjectJudge.isNullOrEmpty(items)) {\n");
        code.append("            return;\n");
        code.append("        }\n");
        code.append("        $_saveDataDao(new Action2<").append(className).append("Dao, Collection<").append(className).append(">>() {\n");
        code.append("            @Override\n");
        code.append("            public void call(").append(className).append("Dao itemDao, Collection<").append(className).append("> items) {\n");
        code.append("                itemDao.updateInTx(items);\n");
        code.append("            }\n");
        code.append("        }, items, tagKey);\n");
        code.append("    }\n");
        code.append("    public void updates(Collection<").append(className).append("> items) {\n");
        code.append("        updates(\"\", items);\n");
        code.append("    }\n");
    }
    /**
     * The count must leave an anonymous inner class, which can only capture effectively final
     * locals, so it is carried out through a final MapEntry. If the value was never set — because
     * the runnable or the builder was null, or because $_saveDataDao caught an exception — the
     * method returns 0.
     */
    private void genCount(StringBuilder code, String className) {
        code.append("    public long count(String tagKey, final OnDataChainRunnable<QueryBuilder<")
            .append(className).append(">, ").append(className).append("Dao, Object> runnable) {\n");
        code.append("        final MapEntry<String, Long> countEntry = new MapEntry<>();\n");
        code.append("        $_saveDataDao(new Action2<").append(className).append("Dao, Object[]>() {\n");
        code.append("            @Override\n");
        code.append("            public void call(").append(className).append("Dao itemDao, Object... extras) {\n");
        code.append("                if (runnable == null) {\n");
        code.append("                    return;\n");
        code.append("                }\n");
        code.append("                QueryBuilder<").append(className).append("> result = runnable.run(itemDao);\n");
        code.append("                if (result == null) {\n");
        code.append("                   return;\n");
        code.append("                }\n");
        code.append("                countEntry.setValue(result.count());\n");
        code.append("            }\n");
        code.append("        }, null, tagKey);\n");
        code.append("        Long value = countEntry.getValue();\n");
        code.append("        return value == null ? 0 : value.longValue();\n");
        code.append("    }\n\n");
        code.append("    public long count(OnDataChainRunnable<QueryBuilder<").append(className).append(">, ").append(className).append("Dao, Object> runnable) {\n");
        code.append("        return count(\"\", runnable);\n");
        code.append("    }\n\n");
    }
    /**
     * exists is count(...) > 0, so every case where count yields 0 also reports false. That
     * includes a null runnable and a logged exception.
     */
    private void genExists(StringBuilder code, String className) {
        code.append("    public boolean exists(String tagKey, final OnDataChainRunnable<QueryBuilder<")
            .append(className).append(">, ").append(className).append("Dao, Object> runnable) {\n");
        code.append("        long count = count(tagKey, runnable);\n");
        code.append("        return count > 0;\n");
        code.append("    }\n\n");
        code.append("    public boolean exists(OnDataChainRunnable<QueryBuilder<").append(className).append(">, ").append(className).append("Dao, Object> runnable) {\n");
        code.append("        return exists(\"\", runnable);\n");
        code.append("    }\n\n");
    }
    /**
     * The runnable is typed to return Void, so run is called only for its side effects on the DAO.
     * The varargs extras are forwarded as the T value of $_saveDataDao.
     */
    private void genExecute(StringBuilder code, String className) {
        code.append("    public void execute(String tagKey, final OnDataChainRunnable<Void, ").append(className).append("Dao, Object> runnable, Object... extras) {\n");
        code.append("        $_saveDataDao(new Action2<").append(className).append("Dao, Object[]>() {\n");
        code.append("            @Override\n");
        code.append("            public void call(").append(className).append("Dao itemDao, Object... extras) {\n");
        code.append("                if (runnable == null) {\n");
        code.append("                    return;\n");
        code.append("                }\n");
        code.append("                runnable.run(itemDao);\n");
        code.append("            }\n");
        code.append("        }, extras, tagKey);\n");
        code.append("    }\n\n");
        code.append("    public void execute(OnDataChainRunnable<Void, ").append(className).append("Dao, Object> runnable, Object... extras) {\n");
        code.append("        execute(\"\", runnable, extras);\n");
        code.append("    }\n\n");
    }
    /**
     * getInfo starts its one-element array with a fresh entity and replaces a null runnable result
     * with another fresh one, so callers never receive null. The entity class therefore needs an
     * accessible no-argument constructor.
     */
    private void genQuery(StringBuilder code, String className) {
        code.append("    public synchronized ").append(className).append(" getInfo(String tagKey, final OnDataChainRunnable<").append(className).append(", ").append(className).append("Dao, Object> runnable) {\n");
        code.append("        final ").append(className).append("[] dataItems = {new ").append(className).append("()};\n");
        code.append("        $_saveDataDao(new Action2<").append(className).append("Dao, Object[]>() {\n");
        code.append("            @Override\n");
        code.append("            public void call(").append(className).append("Dao itemDao, Object... extras) {\n");
        code.append("                if (runnable == null) {\n");
        code.append("                    return;\n");
        code.append("                }\n");
        code.append("                ").append(className).append(" dataItem = runnable.run(itemDao);\n");
        code.append("                dataItems[0] = (dataItem == null ? new ").append(className).append("() : dataItem);\n");
        code.append("            }\n");
        code.append("        }, null, tagKey);\n");
        code.append("        return dataItems[0];\n");
        code.append("    }\n\n");
        code.append("    public synchronized ").append(className).append(" getInfo(OnDataChainRunnable<").append(className).append(", ").append(className).append("Dao, Object> runnable) {\n");
        code.append("        return getInfo(\"\", runnable);\n");
        code.append("    }\n\n");
        // getList always returns a new ArrayList. The list stays empty when the runnable is null,
        // when it returns a null or empty list, or when the work fails. Otherwise it holds a copy
        // of the runnable's elements via addAll.
        code.append("    public synchronized List<").append(className).append("> getList(String tagKey, final OnDataChainRunnable<List<").append(className).append(">, ").append(className).append("Dao, Object> runnable) {\n");
        code.append("        final List<").append(className).append("> lst = new ArrayList<>();\n");
        code.append("        $_saveDataDao(new Action2<").append(className).append("Dao, Object[]>() {\n");
        code.append("            @Override\n");
        code.append("            public void call(").append(className).append("Dao itemDao, Object... extras) {\n");
        code.append("                if (runnable == null) {\n");
        code.append("                    return;\n");
        code.append("                }\n");
        code.append("                List<").append(className).append("> result = runnable.run(itemDao);\n");
        code.append("                if (ObjectJudge.isNullOrEmpty(result)) {\n");
        code.append("                    return;\n");
        code.append("                }\n");
        code.append("                lst.addAll(result);\n");
        code.append("            }\n");
        code.append("        }, null, tagKey);\n");
        code.append("        return lst;\n");
        code.append("    }\n\n");
        code.append("    public List<").append(className).append("> getList(OnDataChainRunnable<List<").append(className).append(">, ").append(className).append("Dao, Object> runnable) {\n");
        code.append("        return getList(\"\", runnable);\n");
        code.append("    }\n\n");
    }
    /**
     * The key type in the key-based overloads is chosen from primaryType: PrimaryType.Long emits
     * Long, and any other value emits String. For example, Long produces deleteInTx(String tagKey,
     * Long... keys) calling itemDao.deleteByKeyInTx(keys).
     */
    private void genDelete(StringBuilder code, String className, PrimaryType primaryType) {
        // The callback form deletes whatever Iterable the runnable returns, in one deleteInTx
        // call. A null runnable or a null result deletes nothing.
        code.append("    public void deleteInTx(String tagKey, final OnDataChainRunnable<Iterable<").append(className).append(">, ").append(className).append("Dao, Object> runnable) {\n");
        code.append("        $_saveDataDao(new Action2<").append(className).append("Dao, Object[]>() {\n");
        code.append("            @Override\n");
        code.append("            public void call(").append(className).append("Dao itemDao, Object... entities) {\n");
        code.append("                if (runnable == null) {\n");
        code.append("                    return;\n");
        code.append("                }\n");
        code.append("                Iterable<").append(className).append("> dataItems = runnable.run(itemDao);\n");
        code.append("                if (dataItems == null) {\n");
        code.append("                    return;\n");
        code.append("                }\n");
        code.append("                itemDao.deleteInTx(dataItems);\n");
        code.append("            }\n");
        code.append("        }, null, tagKey);\n");
        code.append("    }\n\n");
        code.append("    public void deleteInTx(OnDataChainRunnable<Iterable<").append(className).append(">, ").append(className).append("Dao, Object> runnable) {\n");
        code.append("        deleteInTx(\"\", runnable);\n");
        code.append("    }\n\n");
        // The key array is passed as the extras value, so the callback's keys parameter receives
        // the same array given by the caller.
        code.append("    public void deleteInTx(String tagKey, ").append(primaryType == PrimaryType.Long ? "Long" : "String").append("... keys) {\n");
        code.append("        $_saveDataDao(new Action2<").append(className).append("Dao, ").append(primaryType == PrimaryType.Long ? "Long" : "String").append("[]>() {\n");
        code.append("            @Override\n");
        code.append("            public void call(").append(className).append("Dao itemDao, ").append(primaryType == PrimaryType.Long ? "Long" : "String").append("... keys) {\n");
        code.append("                itemDao.deleteByKeyInTx(keys);\n");
        code.append("            }\n");
        code.append("        }, keys, tagKey);\n");
        code.append("    }\n\n");
        code.append("    public void deleteInTx(").append(primaryType == PrimaryType.Long ? "Long" : "String").append("... keys) {\n");
        code.append("        deleteInTx(\"\", keys);\n");
        code.append("    }\n\n");
        code.append("    public void deleteInTx(String tagKey, Iterable<").append(primaryType == PrimaryType.Long ? "Long" : "String").append("> keys) {\n");
        code.append("        $_saveDataDao(new Action2<").append(className).append("Dao, Iterable<").append(primaryType == PrimaryType.Long ? "Long" : "String").append(">>() {\n");
        code.append("            @Override\n");
        code.append("            public void call(").append(className).append("Dao itemDao, Iterable<").append(primaryType == PrimaryType.Long ? "Long" : "String").append("> keys) {\n");
        code.append("                itemDao.deleteByKeyInTx(keys);\n");
        code.append("            }\n");
        code.append("        }, keys, tagKey);\n");
        code.append("    }\n\n");
        code.append("    public void deleteInTx(Iterable<").append(primaryType == PrimaryType.Long ? "Long" : "String").append("> keys) {\n");
        code.append("        deleteInTx(\"\", keys);\n");
        code.append("    }\n\n");
        // Calls deleteAll on the entity's DAO; the callback takes no filter.
        code.append("    public void deleteInTxAll(String tagKey) {\n");
        code.append("        $_saveDataDao(new Action2<").append(className).append("Dao, Object[]>() {\n");
        code.append("            @Override\n");
        code.append("            public void call(").append(className).append("Dao itemDao, Object... keys) {\n");
        code.append("                itemDao.deleteAll();\n");
        code.append("            }\n");
        code.append("        }, null, tagKey);\n");
        code.append("    }\n\n");
        code.append("    public void deleteInTxAll() {\n");
        code.append("        deleteInTxAll(\"\");\n");
        code.append("    }\n\n");
    }
    /**
     * Emits insertOrReplace for varargs and for Iterable input. Before the insert, each entity
     * goes to the inherited autoFillId with empty field and type names. The loop stops at the
     * first false result, so later entities are not passed to autoFillId. All entities, filled or
     * not, are then written by one insertOrReplaceInTx call. Null input returns without writing.
     */
    private void genInsert(StringBuilder code, String className) {
        code.append("    public void insertOrReplace(String tagKey, ").append(className).append("... entities) {\n");
        code.append("        $_saveDataDao(new Action2<").append(className).append("Dao, ").append(className).append("[]>() {\n");
        code.append("            @Override\n");
        code.append("            public void call(").append(className).append("Dao itemDao, ").append(className).append("... entities) {\n");
        code.append("                if (entities == null) {\n");
        code.append("                    return;\n");
        code.append("                }\n");
        // These locals are passed by value, so reassigning them inside autoFillId cannot change
        // them here. Every call receives the same empty strings.
        code.append("                String fieldName = \"\";\n");
        code.append("                String typeName = \"\";\n");
        code.append("                for (").append(className).append(" entity : entities) {\n");
        code.append("                    if (!autoFillId(fieldName, typeName, entity)) {\n");
        code.append("                        break;\n");
        code.append("                    }\n");
        code.append("                }\n");
        code.append("                itemDao.insertOrReplaceInTx(entities);\n");
        code.append("            }\n");
        code.append("        }, entities, tagKey);\n");
        code.append("    }\n\n");
        code.append("    public void insertOrReplace(").append(className).append("... entities) {\n");
        code.append("        insertOrReplace(\"\", entities);\n");
        code.append("    }\n\n");
        code.append("    public void insertOrReplace(String tagKey, Iterable<").append(className).append("> entities) {\n");
        code.append("        $_saveDataDao(new Action2<").append(className).append("Dao, Iterable<").append(className).append(">>() {\n");
        code.append("            @Override\n");
        code.append("            public void call(").append(className).append("Dao itemDao, Iterable<").append(className).append("> entities) {\n");
        code.append("                if (entities == null) {\n");
        code.append("                    return;\n");
        code.append("                }\n");
        code.append("                String fieldName = \"\";\n");
        code.append("                String typeName = \"\";\n");
        code.append("                for (").append(className).append(" entity : entities) {\n");
        code.append("                    if (!autoFillId(fieldName, typeName, entity)) {\n");
        code.append("                        break;\n");
        code.append("                    }\n");
        code.append("                }\n");
        code.append("                itemDao.insertOrReplaceInTx(entities);\n");
        code.append("            }\n");
        code.append("        }, entities, tagKey);\n");
        code.append("    }\n\n");
        code.append("    public void insertOrReplace(Iterable<").append(className).append("> entities) {\n");
        code.append("        insertOrReplace(\"\", entities);\n");
        code.append("    }\n\n");
    }
    /**
     * Emits the private helper that every public method uses. Its run step gets the session's
     * Database and calls createTable(database, true), which creates the table only if it is
     * absent. It then fetches the DAO via daoSession.get<Class>Dao() and lets ColumnsCheck add any
     * property columns missing from the table. Its complete step invokes perform with that DAO and
     * the extras value.
     */
    private void genBasicDataDao(StringBuilder code, String className, String databaseTagKey) {
        code.append("    private <T> void $_saveDataDao(final Action2<").append(className).append("Dao, T> perform, T extras, final String tagKey) {\n");
        code.append("        try {\n");
        code.append("            addDataChain(new OnDataChainRunnable<")
            .append(className).append("Dao, DaoSession, T>() {\n");
        code.append("                @Override\n");
        code.append("                public ").append(className).append("Dao").append(" run(DaoSession daoSession) {\n");
        code.append("                    Database database = daoSession.getDatabase();\n");
        code.append("                    ").append(className).append("Dao").append(".createTable(database, true);\n");
        code.append("                    ").append(className).append("Dao").append(" itemDao = daoSession.get").append(className).append("Dao();\n");
        code.append("                    ColumnsCheck columnsCheck = new ColumnsCheck();\n");
        // An empty tagKey falls back to the annotation's databaseTagKey. That value is pasted
        // inside a Java string literal without escaping, so it must not contain a double quote or
        // a backslash.
        code.append("                    columnsCheck.addColumnIfNotExist(database, TextUtils.isEmpty(tagKey)? \"")
            .append(databaseTagKey).append("\" : tagKey, ").append(className).append("Dao.TABLENAME, itemDao.getProperties());\n");
        code.append("                    return itemDao;\n");
        code.append("                }\n\n");
        code.append("                @Override\n");
        code.append("                public void complete(").append(className).append("Dao itemDao, T extras) {\n");
        code.append("                    if (perform == null) {\n");
        code.append("                        return;\n");
        code.append("                    }\n");
        code.append("                    perform.call(itemDao, (T)extras);\n");
        code.append("                }\n");
        // addDataChain receives the annotation's tag key as a literal, the caller's tagKey
        // unchanged, and the extras that complete later hands to perform.
        code.append("            }, \"").append(databaseTagKey).append("\", tagKey, extras);\n");
        // Any exception thrown while queuing or running the chain is logged and swallowed. Callers
        // see no error, only default results such as 0, false, an empty list or a fresh entity.
        code.append("        } catch (Exception e) {\n");
        code.append("            Logger.error(e);\n");
        code.append("        }\n");
        code.append("    }\n\n");
    }
}

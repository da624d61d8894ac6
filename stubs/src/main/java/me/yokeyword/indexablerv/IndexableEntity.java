// Stand-in for IndexableRecyclerView's entity interface (me.yokeyword.indexablerv), which no
// registry here serves: an entry of an IndexableLayout names the text it is indexed by and takes
// back the pinyin that the layout works out for it.
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
